package com.zoho.sign.zohosign.crypto

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.aead.AeadFactory
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.daead.DeterministicAeadFactory
import com.google.crypto.tink.daead.DeterministicAeadKeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.proto.KeyTemplate
import com.zoho.sign.zohosign.util.SignDelegate
import i8.i_2
import java.nio.charset.StandardCharsets.UTF_8
import java.security.GeneralSecurityException
import java.security.Security
import java.util.concurrent.atomic.AtomicBoolean
import keystore.MasterKeyHelper
import org.spongycastle.jce.provider.BouncyCastleProvider

object CryptoUtil {

    /**
     * This is read once, when the object is first used, so SignDelegate must already be set up by
     * then.
     */
    private val applicationContext = SignDelegate.getInstance().applicationContext

    @Keep
    enum class PrefKeyEncryptionScheme(val keyTemplate: KeyTemplate) {
        AES256_SIV(DeterministicAeadKeyTemplates.AES256_SIV)
    }

    @Keep
    enum class PrefValueEncryptionScheme(val keyTemplate: KeyTemplate) {
        AES256_GCM(AeadKeyTemplates.AES256_GCM)
    }

    // Guards every insertion and removal of the "SC" security provider;
    // `providerInstalled` tracks whether it is currently registered.
    private val lock = Any()
    private val providerInstalled = AtomicBoolean(false)

    private fun ensureMasterKey(masterKeyAlias: String) {
        initKeystore(applicationContext, masterKeyAlias)
    }

    // Runs the block under the lock after removing the "SC" provider if it was installed.
    private fun <T> runWithProviderRemoved(block: () -> T): T = synchronized(lock) {
        // Removal happens only when the flag shows this object inserted the provider, so the flag
        // and the provider registry change together under the lock.
        if (providerInstalled.compareAndSet(true, false)) {
            Security.removeProvider("SC")
        }
        block()
    }

    // Runs the block with the "SC" provider installed, then removes it again if it was not installed before.
    private fun <T> runWithTemporaryProvider(block: () -> T): T = synchronized(lock) {
        // The state is read before inserting, so the provider is removed afterwards only if this
        // call added it. A caller that already had it installed keeps it.
        val wasInstalled = providerInstalled.get()
        try {
            insertProviderAndRun { block() }
        } finally {
            if (!wasInstalled) {
                // The empty block is run only so that the provider gets removed, even when the
                // block throws.
                runWithProviderRemoved {}
            }
        }
    }

    // Runs the block without the "SC" provider, then reinstalls it if it was installed before.
    private fun <T> runWithRestoredProvider(block: () -> T): T {
        val wasInstalled = providerInstalled.get()
        val result = runWithProviderRemoved { block() }
        if (wasInstalled) {
            // The empty block is run only so that the provider gets reinstalled at position 1.
            insertProviderAndRun {}
        }
        return result
    }

    // Runs the block under the lock after inserting the "SC" provider at the highest priority if missing.
    private fun <T> insertProviderAndRun(block: () -> T): T = synchronized(lock) {
        if (providerInstalled.compareAndSet(false, true)) {
            // Position 1 makes "SC" the first provider checked for algorithm lookups while it is
            // installed.
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
        block()
    }

    /**
     * Decrypts a base64-encoded value using an existing [Aead] instance.
     */
    fun decryptWithAead(
        aead: Aead,
        encryptedValue: String,
        associatedData: String,
        errorMessageTag: String
    ): String = runWithTemporaryProvider {
        try {
            // The associated data must be the same as at encryption, or decrypt throws.
            String(aead.decrypt(i_2.a(encryptedValue, 0), associatedData.toByteArray(UTF_8)), UTF_8)
        } catch (e: GeneralSecurityException) {
            // The checked exception is rethrown as an unchecked SecurityException prefixed with
            // the tag, with the original kept as the cause.
            throw SecurityException("$errorMessageTag ${e.message}", e)
        }
    }

    /**
     * Decrypts a base64-encoded value using an existing [DeterministicAead] instance.
     */
    fun decryptWithDeterministicAead(
        aead: DeterministicAead,
        encryptedValue: String,
        associatedData: String,
        errorMessageTag: String
    ): String = runWithTemporaryProvider {
        try {
            String(aead.decryptDeterministically(i_2.a(encryptedValue, 0), associatedData.toByteArray(UTF_8)), UTF_8)
        } catch (e: GeneralSecurityException) {
            throw SecurityException("$errorMessageTag ${e.message}", e)
        }
    }

    /**
     * Encrypts a plaintext value using an existing [Aead] instance and returns it base64-encoded.
     */
    fun encryptWithAead(
        aead: Aead,
        planeText: String,
        associatedData: String,
        errorMessageTag: String
    ): String = runWithTemporaryProvider {
        try {
            i_2.f(aead.encrypt(planeText.toByteArray(UTF_8), associatedData.toByteArray(UTF_8)), 0)
        } catch (e: GeneralSecurityException) {
            throw SecurityException("$errorMessageTag ${e.message}", e)
        }
    }

    /**
     * Encrypts a plaintext value using an existing [DeterministicAead] instance and returns it base64-encoded.
     */
    fun encryptWithDeterministicAead(
        aead: DeterministicAead,
        planeText: String,
        associatedData: String,
        errorMessageTag: String
    ): String = runWithTemporaryProvider {
        try {
            // The same plaintext and associated data always produce the same output, so results
            // can be compared for equality.
            i_2.f(aead.encryptDeterministically(planeText.toByteArray(UTF_8), associatedData.toByteArray(UTF_8)), 0)
        } catch (e: GeneralSecurityException) {
            throw SecurityException("$errorMessageTag ${e.message}", e)
        }
    }

    fun getOrCreateAead(
        masterKeyAlias: String,
        preferenceName: String,
        keyNameInPreference: String,
    ): Aead {
        // The master key must exist before the keyset manager refers to it by URI. The keyset is
        // kept in shared preferences under keyNameInPreference, and the template applies only when
        // no keyset is stored yet.
        ensureMasterKey(masterKeyAlias)
        return runWithTemporaryProvider {
            AeadFactory.getPrimitive(
                AndroidKeysetManager.Builder()
                    .withKeyTemplate(PrefValueEncryptionScheme.AES256_GCM.keyTemplate)
                    .withSharedPref(applicationContext, keyNameInPreference, preferenceName)
                    .withMasterKeyUri("android-keystore://$masterKeyAlias")
                    .build()
                    .keysetHandle
            )
        }
    }

    fun getOrCreateDeterministicAead(
        masterKeyAlias: String,
        preferenceName: String,
        keyNameInPreference: String
    ): DeterministicAead {
        ensureMasterKey(masterKeyAlias)
        return runWithTemporaryProvider {
            DeterministicAeadFactory.getPrimitive(
                AndroidKeysetManager.Builder()
                    .withKeyTemplate(PrefKeyEncryptionScheme.AES256_SIV.keyTemplate)
                    .withSharedPref(applicationContext, keyNameInPreference, preferenceName)
                    .withMasterKeyUri("android-keystore://$masterKeyAlias")
                    .build()
                    .keysetHandle
            )
        }
    }

    /**
     * Creates the master key with the given alias if it does not exist yet and runs the
     * one-time setup on first use.
     */
    fun initKeystore(context: Context, keyAlias: String) {
        val ks = MasterKeyHelper
        if (!ks.keyExists(keyAlias)) {
            // The key is generated with "SC" absent, and the earlier provider state is put back
            // afterwards.
            runWithRestoredProvider {
                // Android M and later use the spec-based path. Older versions take the legacy
                // path, which needs the context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ks.generateKey(ks.buildKeySpec(keyAlias))
                } else {
                    ks.generateLegacyKey(context, keyAlias)
                }
            }
        }
        // Only the call that flips the flag from false to true runs the setup below, so concurrent
        // callers run it at most once.
        if (ks.initialized().compareAndSet(false, true)) {
            runWithTemporaryProvider {
                a8.a_2.a()
            }
        }
    }
}
