/*
 * Holds one SharedPreferences file plus lazily built Tink primitives. A deterministic AEAD
 * encrypts keys, so the same plain key always maps to the same stored key, and a regular AEAD
 * encrypts values. The typed managers call encryptKey, encryptValue and decryptValue according to
 * the two flags. clearAll wipes the file, the primitives and the manager caches together.
 */
package com.zoho.sign.zohosign.preferences

import android.content.Context.MODE_PRIVATE
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.zoho.sign.zohosign.crypto.CryptoUtil
import com.zoho.sign.zohosign.util.SignDelegate

/**
 * Base for preference holders whose properties are delegated to the typed preference managers.
 *
 * Subclasses choose whether keys and values are stored encrypted.
 */
abstract class BasePreference(val preferenceFileName: String) {

    abstract val shouldEncryptKey: Boolean
    abstract val shouldEncryptValue: Boolean

    companion object {
        /**
         * Separate aliases give the key primitive and the value primitive different keysets.
         */
        const val KEY_KEYSET_ALIAS = "__zoho_sign_security_crypto_encrypted_prefs_key_keyset__"
        const val VALUE_KEYSET_ALIAS = "__zoho_sign_security_crypto_encrypted_prefs_value_keyset__"
    }


    @Transient
    private var _aead: Aead? = null

    @Transient
    private var _daead: DeterministicAead? = null

    /**
     * Subclasses may override this to build their keysets under a different master key.
     */
    protected open val masterKeyName = "_sign_security_master_key_"

    /**
     * Guards primitive creation and clearAll, so a reset cannot interleave with a getOrCreate
     * call.
     */
    private val lock = Any()


    private val cryptoUtil = CryptoUtil

    /**
     * Per-instance managers keep each preference file's cache separate, and clearAll resets all
     * four.
     */
    protected val stringPreferenceManager = StringPreferenceManager()
    protected val booleanPreferenceManager = BooleanPreferenceManager()
    protected val intPreferenceManager = IntPreferenceManager()
    protected val longPreferenceManager = LongPreferenceManager()

    private val aead: Aead
        get() {
            // Fast path without locking; after clearAll nulls the field, the next access rebuilds
            // it through CryptoUtil.
            _aead?.let { return it }

            synchronized(lock) {
                return cryptoUtil.getOrCreateAead(
                    masterKeyName,
                    preferenceFileName,
                    VALUE_KEYSET_ALIAS
                ).also { _aead = it }
            }
        }

    private val daead: DeterministicAead
        get() {
            _daead?.let { return it }

            synchronized(lock) {
                return cryptoUtil.getOrCreateDeterministicAead(
                    masterKeyName,
                    preferenceFileName,
                    KEY_KEYSET_ALIAS
                ).also { _daead = it }
            }
        }

    /**
     * Opened on first use, so SignDelegate must already hold an application context by then.
     */
    val prefs = lazy {
        SignDelegate.getInstance().applicationContext.getSharedPreferences(
            preferenceFileName,
            MODE_PRIVATE
        )
    }

    fun decryptKey(encryptedKey: String): String {
        return cryptoUtil.decryptWithDeterministicAead(
            daead,
            encryptedKey,
            preferenceFileName,
            "error while decrypting preference key"
        )
    }

    /**
     * The managers pass preferenceFileName as associatedData, and it must match the value used
     * when encrypting.
     */
    fun decryptValue(encryptedValue: String, associatedData: String): String {
        return cryptoUtil.decryptWithAead(aead, encryptedValue, associatedData, "error while decrypting preference value")
    }

    fun encryptKey(plainKey: String): String {
        return cryptoUtil.encryptWithDeterministicAead(
            daead,
            plainKey,
            preferenceFileName,
            "error while encrypting preference key"
        )
    }

    fun encryptValue(json: String, associatedData: String): String {
        return cryptoUtil.encryptWithAead(aead, json, associatedData, "error while encrypting preference value")
    }

    /**
     * Clears the file and every manager cache, so later reads return defaults instead of stale
     * cached values.
     */
    open fun clearAll() {
        synchronized(lock) {
            _aead = null
            _daead = null
            prefs.value.edit().clear().apply()
            booleanPreferenceManager.resetCache()
            stringPreferenceManager.resetCache()
            intPreferenceManager.resetCache()
            longPreferenceManager.resetCache()
        }
    }


}
