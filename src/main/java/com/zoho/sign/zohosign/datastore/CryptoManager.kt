/*
 * Encrypts bytes with an AES/CBC key kept in the Android key store and writes the IV and
 * ciphertext to a stream in a length-prefixed layout that decrypt reads back. Both directions
 * fetch the key through getOrCreateKey, so whichever call comes first creates it under a fixed
 * alias and later calls reuse it. Each record carries its own IV, so decrypt needs only the stored
 * key and no state from the encrypting call.
 */
package com.zoho.sign.zohosign.datastore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class CryptoManager {

    /**
     * The key store must be loaded before entries can be read; null loads it without a stream or
     * password.
     */
    private val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply {
        load(null)
    }

    private val keyGenParams = KeyGenParameterSpec
        .Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(BLOCK_MODE)
        .setEncryptionPaddings(PADDING)
        .setUserAuthenticationRequired(false)
        .setRandomizedEncryptionRequired(true)
        .build()

    // Output layout: IV length (one byte), IV, ciphertext length (one byte, or 0xFF followed by four
    // big-endian bytes when it is 255 or more), ciphertext
    fun encrypt(rawBytes: ByteArray, outputStream: OutputStream) {
        val cipher = getEncryptCipher()
        val encryptedBytes = cipher.doFinal(rawBytes)
        outputStream.write(cipher.iv.size)
        outputStream.write(cipher.iv)
        // For example, 32 input bytes pad to 48 bytes of ciphertext, written as the single byte
        // 0x30; 300 input bytes pad to 304, written as 0xFF, 0x00, 0x00, 0x01, 0x30.
        if (encryptedBytes.size < 0xFF) {
            outputStream.write(encryptedBytes.size)
        } else {
            outputStream.write(0xFF)
            // write(int) keeps only the low eight bits, so each shifted write emits one byte of
            // the length.
            outputStream.write(encryptedBytes.size ushr 24)
            outputStream.write(encryptedBytes.size ushr 16)
            outputStream.write(encryptedBytes.size ushr 8)
            outputStream.write(encryptedBytes.size)
        }
        outputStream.write(encryptedBytes)
    }

    fun decrypt(inputStream: InputStream): ByteArray {
        val ivSize: Int = inputStream.read()
        val iv = ByteArray(ivSize)
        inputStream.read(iv)
        var encryptedBytesSize: Int = inputStream.read()
        if (encryptedBytesSize == 0xFF) {
            // Rebuilds the four big-endian length bytes in the order encrypt wrote them.
            encryptedBytesSize = (inputStream.read() shl 24) or (inputStream.read() shl 16) or
                (inputStream.read() shl 8) or inputStream.read()
        }
        val encryptedBytes = ByteArray(encryptedBytesSize)
        inputStream.read(encryptedBytes)
        return decryptCipher(iv).doFinal(encryptedBytes)
    }

    private fun decryptCipher(iv: ByteArray): Cipher {
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getOrCreateKey(), IvParameterSpec(iv))
        }
    }

    private fun getEncryptCipher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        }
    }

    private fun getOrCreateKey(): SecretKey {
        // Returns the stored key if one exists, otherwise generates one, which the key store keeps
        // under KEY_ALIAS.
        return (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.secretKey ?: generateKey()
    }

    private fun generateKey(): SecretKey {
        return KeyGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE).apply {
            init(keyGenParams)
        }.generateKey()
    }

    companion object {
        const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
        const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "_zoho_sign_security_master_key_"
    }
}
