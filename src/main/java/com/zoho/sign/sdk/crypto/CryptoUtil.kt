/*
 * Wraps Tink AEAD and deterministic AEAD primitives that encrypt strings with keysets kept in
 * shared preferences and protected by an Android Keystore master key. getAead and
 * getDeterministicAead first make sure the master key exists and Tink is registered, then build
 * the primitive. The four encrypt and decrypt methods convert between UTF-8 text and Base64 and
 * turn Tink failures into SecurityException. Primitive work runs through runWithProvider, which,
 * under one shared lock, inserts the SpongyCastle provider for the call and removes it afterwards
 * unless it was already present. Master key generation instead runs with that provider removed.
 */
package com.zoho.sign.sdk.crypto

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.aead.AeadFactory
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.daead.DeterministicAeadFactory
import com.google.crypto.tink.daead.DeterministicAeadKeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.subtle.Base64
import com.zoho.sign.sdk.util.SignSdkUtil
import keystore.MasterKeyManager
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.Security
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import org.spongycastle.jce.provider.BouncyCastleProvider

internal object CryptoUtil {
    /**
     * One monitor guards all provider changes. JVM monitors are reentrant, so the nested insert
     * and remove helpers can lock again on the same thread.
     */
    private val lock = Any()
    /**
     * True only while this object has the provider inserted. Insertion and removal flip it with
     * compareAndSet, so each happens at most once per state change.
     */
    private val providerInstalled = AtomicBoolean(false)

    private val appContext: Context = SignSdkUtil.getInstance().applicationContext

    private fun ensureMasterKey(masterKeyAlias: String) {
        this.initMasterKey(this.appContext, masterKeyAlias)
    }

    private fun <T> removeProviderAndRun(function: () -> T): T {
        synchronized(lock) {
            // Removes the provider by the name SC only when the flag says this object inserted it,
            // then runs the function with the provider absent.
            if (this.providerInstalled.compareAndSet(true, false)) {
                Security.removeProvider("SC")
            }

            return function.invoke()
        }
    }

    // Runs with the SpongyCastle provider installed and removes it again unless it was installed before.
    private fun <T> runWithProvider(function: () -> T): T {
        synchronized(lock) {
            val bcAlreadyInstalled = this.providerInstalled.get()
            try {
                return this.insertProviderAndRun<T> { function.invoke() }
            } finally {
                // Trace: the flag is false on entry, the insert sets it to true, the function
                // runs, and this branch removes the provider and resets the flag to false, even
                // when the function throws.
                if (!bcAlreadyInstalled) {
                    this.removeProviderAndRun<Unit> {}
                }
            }
        }
    }

    // Runs with the SpongyCastle provider removed and puts it back if it was installed before.
    private fun <T> runRestoringProvider(function: () -> T): T {
        synchronized(lock) {
            val bcAlreadyInstalled = this.providerInstalled.get()
            // Runs the function with the provider absent. If the provider was present before, it
            // is inserted again at position 1 after the function returns.
            val result = this.removeProviderAndRun<T> { function.invoke() }
            if (bcAlreadyInstalled) {
                this.insertProviderAndRun<Unit> {}
            }

            return result
        }
    }

    private fun <T> insertProviderAndRun(function: () -> T): T {
        synchronized(lock) {
            if (this.providerInstalled.compareAndSet(false, true)) {
                // Position 1 puts the provider ahead of every other installed provider, so
                // algorithm lookups inside the function prefer it.
                Security.insertProviderAt(BouncyCastleProvider(), 1)
            }

            return function.invoke()
        }
    }

    fun decryptWithAead(
        aead: Aead,
        encryptedValue: String,
        associatedData: String,
        errorMessageTag: String,
    ): String {
        return this.runWithProvider<String> {
            try {
                // associatedData must be the same string that was given at encryption, or Tink's
                // check fails. The GeneralSecurityException then becomes a SecurityException whose
                // message starts with errorMessageTag: for example, tag "prefs" and cause
                // "decryption failed" give "prefs decryption failed".
                String(
                    aead.decrypt(
                        Base64.decode(encryptedValue, 0),
                        associatedData.toByteArray(StandardCharsets.UTF_8)
                    ),
                    StandardCharsets.UTF_8
                )
            } catch (exception: GeneralSecurityException) {
                throw SecurityException("$errorMessageTag ${exception.message}", exception)
        }
        }
    }

    fun decryptWithDeterministicAead(
        aead: DeterministicAead,
        encryptedValue: String,
        associatedData: String,
        errorMessageTag: String,
    ): String {
        return this.runWithProvider<String> {
            try {
                // Reverses encryptWithDeterministicAead. Both use Base64 flag 0, so stored strings
                // decode.
                String(
                    aead.decryptDeterministically(
                        Base64.decode(encryptedValue, 0),
                        associatedData.toByteArray(StandardCharsets.UTF_8),
                    ),
                    StandardCharsets.UTF_8
                )
            } catch (exception: GeneralSecurityException) {
                throw SecurityException("$errorMessageTag ${exception.message}", exception)
            }
        }
    }

    fun encryptWithAead(
        aead: Aead,
        planeText: String,
        associatedData: String,
        errorMessageTag: String,
    ): String {
        return this.runWithProvider<String> {
            try {
                // The output differs from call to call even for the same input, so ciphertexts
                // from this method cannot be compared for equality.
                Base64.encodeToString(
                    aead.encrypt(
                        planeText.toByteArray(StandardCharsets.UTF_8),
                        associatedData.toByteArray(StandardCharsets.UTF_8)
                    ),
                    0
                )
            } catch (exception: GeneralSecurityException) {
                throw SecurityException("$errorMessageTag ${exception.message}", exception)
            }
        }
    }

    fun encryptWithDeterministicAead(
        aead: DeterministicAead,
        planeText: String,
        associatedData: String,
        errorMessageTag: String,
    ): String {
        return this.runWithProvider<String> {
            try {
                // Equal plaintext and associated data always give the same Base64 output, so
                // results can be compared or used as lookup values.
                Base64.encodeToString(
                    aead.encryptDeterministically(
                        planeText.toByteArray(StandardCharsets.UTF_8),
                        associatedData.toByteArray(StandardCharsets.UTF_8)
                    ),
                    0
                )
            } catch (exception: GeneralSecurityException) {
                throw SecurityException(
                    "$errorMessageTag ${exception.message}",
                    exception
                )
            }
        }
    }

    fun getAead(
        masterKeyAlias: String,
        preferenceName: String,
        keyNameInPreference: String,
    ): Aead {
        // Creates the master key and registers Tink before the keyset manager needs them.
        this.ensureMasterKey(masterKeyAlias)
        return this.runWithProvider<Aead> {
            // The keyset is read from the preference file preferenceName under keyNameInPreference
            // and decrypted with the keystore key at masterKeyAlias. When it is absent, it is
            // created from the AES256_GCM template.
            AeadFactory.getPrimitive(
                AndroidKeysetManager.Builder()
                    .withKeyTemplate(CryptoUtil.PrefValueEncryptionScheme.AES256_GCM.keyTemplate)
                    .withSharedPref(
                        this.appContext,
                        keyNameInPreference,
                        preferenceName
                    )
                    .withMasterKeyUri("android-keystore://${masterKeyAlias}")
                    .build().keysetHandle
            )
        }
    }

    fun getDeterministicAead(
        masterKeyAlias: String,
        preferenceName: String,
        keyNameInPreference: String,
    ): DeterministicAead {
        this.ensureMasterKey(masterKeyAlias)
        return this.runWithProvider<DeterministicAead> {
            DeterministicAeadFactory.getPrimitive(
                AndroidKeysetManager.Builder()
                    .withKeyTemplate(CryptoUtil.PrefKeyEncryptionScheme.AES256_SIV.keyTemplate)
                    .withSharedPref(
                        this.appContext,
                        keyNameInPreference,
                        preferenceName
                    )
                    .withMasterKeyUri("android-keystore://${masterKeyAlias}")
                    .build()
                    .keysetHandle
            )
        }
    }

    fun initMasterKey(context: Context, keyAlias: String) {
        // Key generation runs only for an alias not yet in the keystore, and it runs with the
        // SpongyCastle provider taken out for the call.
        if (!MasterKeyManager.keyExists(keyAlias)) {
            this.runRestoringProvider<Unit> {
                // Below API 23 the key is created through the context instead of a key spec.
                if (Build.VERSION.SDK_INT >= 23) {
                    MasterKeyManager.generateKey(MasterKeyManager.createKeyGenParameterSpec(keyAlias))
                } else {
                    MasterKeyManager.generateKeyLegacy(context, keyAlias)
                }
            }
        }

        // compareAndSet lets TinkConfig.register() run only once while the registration flag stays
        // true, even when several threads call this at once.
        if (MasterKeyManager.registrationState().compareAndSet(false, true)) {
            this.runWithProvider<Unit> { TinkConfig.register() }
        }
    }

    @Keep
    enum class PrefValueEncryptionScheme(keyTemplate: KeyTemplate?) {
        /**
         * requireNonNull throws during enum initialization if Tink returns no template, so
         * keyTemplate is never null in practice despite its nullable type.
         */
        AES256_GCM(
            Objects.requireNonNull(
                AeadKeyTemplates.AES256_GCM,
                "AES256_GCM must not be null"
            )
        );

        val keyTemplate: KeyTemplate? = keyTemplate
    }

    @Keep
    enum class PrefKeyEncryptionScheme(keyTemplate: KeyTemplate?) {
        AES256_SIV(
            Objects.requireNonNull(
                DeterministicAeadKeyTemplates.AES256_SIV,
                "AES256_SIV must not be null"
            )
        );

        val keyTemplate: KeyTemplate? = keyTemplate
    }
}
