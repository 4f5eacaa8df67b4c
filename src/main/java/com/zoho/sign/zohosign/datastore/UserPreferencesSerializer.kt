/*
 * Stores UserPreferences for a DataStore as JSON text whose bytes CryptoManager encrypts on write
 * and decrypts on read. A read whose text fails to parse yields the default preferences instead.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.core.Serializer
import com.zoho.sign.zohosign.datastore.model.UserPreferences
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class UserPreferencesSerializer (
    private val cryptoManager: CryptoManager
) : Serializer<UserPreferences> {
    /**
     * The getter builds a fresh instance on each access.
     */
    override val defaultValue: UserPreferences
        get() = UserPreferences()

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        cryptoManager.encrypt(
            rawBytes = Json.encodeToString(UserPreferences.serializer(), t).encodeToByteArray(),
            outputStream = output
        )
    }

    override suspend fun readFrom(input: InputStream): UserPreferences {
        return try {
            Json.decodeFromString(
                deserializer = UserPreferences.serializer(),
                string = cryptoManager.decrypt(input).decodeToString()
            )
        } catch(e: SerializationException) {
            e.printStackTrace()
            // Only SerializationException is caught here, so any other exception from decrypt
            // propagates to the DataStore.
            defaultValue
        }
    }

}
