package com.zoho.sign.sdk.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zoho.sign.sdk.crypto.CryptoUtil
import com.zoho.sign.sdk.util.SignSdkUtil
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead

/**
 * Base class for SDK preferences.
 *
 * Provides lazy access to SharedPreferences, with optional
 * encryption of preference keys and values.
 */
abstract class BasePreference(val preferenceFileName: String) {

    /**
     * Separate keyset aliases keep the key-encryption and value-encryption keysets apart within
     * one preference file.
     */
    companion object {
        /**
         * Aliases of the keysets used for encrypting preference keys and values.
         */
        const val KEY_KEYSET_ALIAS =
            "__zoho_sign_sdk_security_crypto_encrypted_prefs_key_keyset__"
        const val VALUE_KEYSET_ALIAS =
            "__zoho_sign_sdk_security_crypto_encrypted_prefs_value_keyset__"
    }

    /**
     * Marked transient so serialization skips them; getAead and getDaead recreate them on demand.
     */
    @Transient
    private var _aead: Aead? = null
    @Transient
    private var _daead: DeterministicAead? = null
    /**
     * Open so subclasses can use a different master key.
     */
    protected open val masterKeyName: String = "_sign_sdk_security_master_key_"

    /**
     * Opened on first access, so the context from SignSdkUtil is needed only then.
     */
    val prefs: Lazy<SharedPreferences> = lazy {
        SignSdkUtil.Companion.getInstance().applicationContext.getSharedPreferences(
            preferenceFileName,
            Context.MODE_PRIVATE,
        )
    }

    private val cryptoUtil = CryptoUtil

    /**
     * Property delegates used by subclasses to read / write
     * typed preference values.
     */
    protected val booleanPreferenceManager = BooleanPreferenceManager()
    protected val stringPreferenceManager = StringPreferenceManager()
    protected val intPreferenceManager = IntPreferenceManager()
    protected val longPreferenceManager = LongPreferenceManager()

    /**
     * Guards creation and reset of the cached AEAD primitives.
     */
    private val lock = Any()

    /**
     * AEAD used for encrypting preference *values*.
     */
    private fun getAead(): Aead {
        // A cached primitive is returned without taking the lock.
        val existing = _aead
        if (existing != null) return existing

        // Creation shares the lock with clearAll, so a reset and a creation do not interleave.
        synchronized(lock) {
            val created = cryptoUtil.getAead(
                masterKeyName,
                preferenceFileName,
                VALUE_KEYSET_ALIAS
            )
            _aead = created
            return created
        }
    }

    /**
     * DeterministicAead used for encrypting preference *keys*.
     */
    private fun getDaead(): DeterministicAead {
        val existing = _daead
        if (existing != null) return existing

        synchronized(lock) {
            val created = cryptoUtil.getDeterministicAead(
                masterKeyName,
                preferenceFileName,
                KEY_KEYSET_ALIAS
            )
            _daead = created
            return created
        }
    }

    /**
     * Indicates whether preference keys should be encrypted.
     */
    abstract val shouldEncryptKey: Boolean

    /**
     * Indicates whether preference values should be encrypted.
     */
    abstract val shouldEncryptValue: Boolean

    /**
     * Clears all values stored in this preference file and resets
     * any internal cached crypto primitives.
     */
    open fun clearAll() {
        // The primitives are dropped together with the file, and the next encrypt or decrypt
        // creates them again through CryptoUtil.
        synchronized(lock) {
            // Drop cached Aead instances
            _aead = null
            _daead = null

            // Clear preference file
            prefs.value
                .edit()
                .clear()
                .apply()

            // Without these resets, reads would keep returning values from before the clear.
            booleanPreferenceManager.resetCache()
            stringPreferenceManager.resetCache()
            intPreferenceManager.resetCache()
            longPreferenceManager.resetCache()
        }
    }

    /**
     * Decrypts preference key using the deterministic AEAD primitive.
     */
    fun decryptKey(encryptedKey: String): String {
        // Uses the file name as associated data, matching encryptKey.
        return cryptoUtil.decryptWithDeterministicAead(
            getDaead(),
            encryptedKey,
            preferenceFileName,
            "error while encrypting preference key"
        )
    }

    /**
     * Decrypts preference value using the AEAD primitive.
     */
    fun decryptValue(encryptedValue: String, associatedData: String): String {
        // associatedData must equal the value used in encryptValue.
        return cryptoUtil.decryptWithAead(
            getAead(),
            encryptedValue,
            associatedData,
            "error while decrypting preference value"
        )
    }

    /**
     * Encrypts preference key using deterministic AEAD
     */
    fun encryptKey(plainKey: String): String {
        // Deterministic, so the same plain key always gives the same stored key.
        return cryptoUtil.encryptWithDeterministicAead(
            getDaead(),
            plainKey,
            preferenceFileName,
            "error while decrypting preference key"
        )
    }

    /**
     * Encrypts preference value using AEAD
     */
    fun encryptValue(json: String, associatedData: String): String {
        return cryptoUtil.encryptWithAead(
            getAead(),
            json,
            associatedData,
            "error while encrypting preference value"
        )
    }
}
