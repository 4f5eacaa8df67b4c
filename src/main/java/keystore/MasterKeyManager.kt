/*
 * Creates and looks up Android Keystore keys by alias. On current platforms it builds an AES-256
 * GCM key from a KeyGenParameterSpec, and on older ones an RSA key pair from a
 * KeyPairGeneratorSpec. keyExists reports whether an alias is already present, and one
 * process-wide flag records registration of the crypto primitives.
 */
package keystore

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.KeyGenerator
import javax.security.auth.x500.X500Principal

/**
 * Master keys in the Android Keystore that wrap the preference keysets
 * ("android-keystore://<alias>").
 */
object MasterKeyManager {

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val KEY_SIZE = 256

    /**
     * True once the crypto primitives have been registered for this process.
     */
    private val registered = AtomicBoolean(false)

    /**
     * Returns the flag itself, not a copy, so a compareAndSet by any caller changes it for the
     * whole process.
     */
    fun registrationState(): AtomicBoolean = registered

    fun keyExists(keyAlias: String): Boolean {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        // The Android Keystore must be loaded, with a null parameter, before containsAlias can be
        // queried.
        keyStore.load(null)
        return keyStore.containsAlias(keyAlias)
    }

    fun createKeyGenParameterSpec(keyAlias: String): KeyGenParameterSpec {
        // Keys built from this spec can both encrypt and decrypt, in GCM mode with no padding, at
        // 256 bits.
        return KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .build()
    }

    fun generateKey(spec: KeyGenParameterSpec) {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(spec)
        // The generated key stays in the keystore under the spec's alias; the returned key object
        // is not kept.
        keyGenerator.generateKey()
    }

    /**
     * Before API 23 the keystore holds only key pairs, so an RSA pair is created under the alias.
     */
    @Suppress("DEPRECATION")
    fun generateKeyLegacy(context: Context, keyAlias: String) {
        val start = Calendar.getInstance()
        // Certificate validity runs from now to the same calendar day thirty years later.
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, 30) }
        val spec = KeyPairGeneratorSpec.Builder(context)
            .setAlias(keyAlias)
            .setSubject(X500Principal("CN=$keyAlias"))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()
        val generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEYSTORE)
        generator.initialize(spec)
        generator.generateKeyPair()
    }
}
