package com.zoho.sign.sdk.preferences

import com.zoho.sign.sdk.util.GsonUtil
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType

/**
 * Base property delegate that stores values as JSON strings
 * in SharedPreferences, with optional encryption.
 *
 * Values are converted to and from JSON with Gson and cached in memory.
 */
abstract class AnyPreferenceManager<T : Any> : ReadWriteProperty<BasePreference, T> {

    /**
     * Keyed by the plain preference key. It holds decoded values, so repeated reads skip
     * SharedPreferences, decryption and Gson.
     */
    private val cache = HashMap<String, T>()

    /** Resolves preference key from @PreferenceEntry or property name */
    private fun <R> getPreferenceKey(property: KProperty<R>): String {
        // Any annotation on the property is taken as @PreferenceEntry. Without one, the property
        // name is the stored key.
        return if (property.annotations.isEmpty()) {
            property.name
        } else {
            property.annotations.getPreferenceEntry().preferenceKey
        }
    }

    /** Gets JSON value from preferences, decrypting it if needed, and deserializes it using Gson */
    private fun <T> BasePreference.getValueFromJson(property: KProperty<*>, defaultValue: T): T {
        val key = getPreferenceKey(property)
        // Deterministic encryption maps the same plain key to the same stored key every time, so
        // reads find what writes stored.
        val finalKey = if (shouldEncryptKey) encryptKey(key) else key

        // A missing entry yields the default without decrypting or parsing.
        val rawJson = prefs.value.getString(finalKey, null) ?: return defaultValue
        // The file name is the associated data, so decryption needs the same file name used when
        // encrypting.
        val decryptedJson = if (shouldEncryptValue) decryptValue(rawJson, preferenceFileName) else rawJson

        // Parses into the property's declared type, e.g. the JSON "true" back into a Boolean.
        return GsonUtil.gson.fromJson(decryptedJson, property.returnType.javaType)
    }

    /** Serializes value to JSON using Gson and stores it in preferences, encrypting it if needed */
    private fun <T> BasePreference.setValueAsJson(property: KProperty<*>, value: T) {
        var json = GsonUtil.gson.toJson(value)
        var key = getPreferenceKey(property)
        if (shouldEncryptKey) {
            key = encryptKey(key)
        }

        if (shouldEncryptValue) {
            json = encryptValue(json, preferenceFileName)
        }
        // apply() writes asynchronously.
        prefs.value.edit().putString(key, json).apply()
    }

    abstract fun getDefaultValue(property: KProperty<*>): T


    /**
     * Property access override
     */
    override fun getValue(thisRef: BasePreference, property: KProperty<*>): T {
        val key = getPreferenceKey(property)
        return synchronized(cache) {
            if (cache.containsKey(key)) {
                cache[key]!!
            } else {
                // The default is cached too, so changes made to the file outside this delegate are not
                // seen until resetCache.
                val value = thisRef.getValueFromJson(property, getDefaultValue(property))
                cache[key] = value
                value
            }
        }
    }

    override fun setValue(
        thisRef: BasePreference,
        property: KProperty<*>,
        value: T
    ) {
        val key = getPreferenceKey(property)
        // The cache is updated first, so reads return the new value even while apply() is still
        // pending.
        synchronized(cache) {
            cache[key] = value
            thisRef.setValueAsJson(property, value)
        }
    }

    fun resetCache() {
        synchronized(cache) {
            cache.clear()
        }
    }
}
