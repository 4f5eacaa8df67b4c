/*
 * Keeps one 256-bit AES key, Base64-encoded, in the given SharedPreferences under "key". The key
 * is generated and saved only when no value is stored, so later calls return the same string.
 */
package app.secure

import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom
import javax.crypto.KeyGenerator

class EncryptionKeyProvider(private val preferences: SharedPreferences) {

    /**
     * Returns the stored key, or generates a new AES key and stores it on first use.
     */
    fun getOrCreateKey(): String {
        return preferences.getString("key", null)?.also {
            // This inner return exits with the stored value, so no new key is generated.
            return it
        } ?: generateKey().also { newKey ->
            preferences.edit { putString("key", newKey) }
        }
    }

    private fun generateKey(): String {
        val random = SecureRandom.getInstanceStrong()
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256, random)
        val secretKey = keyGen.generateKey()
        return Base64.encodeToString(secretKey.encoded, Base64.NO_WRAP)
    }
}
