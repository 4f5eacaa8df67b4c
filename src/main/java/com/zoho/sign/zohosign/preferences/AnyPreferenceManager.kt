/*
 * Property delegate that stores one typed value per property in the owner's SharedPreferences as
 * JSON via Gson. Reads go through an in-memory cache keyed by the plain preference key. On a miss,
 * it encrypts the key and decrypts the stored value when the owner's flags ask for it, then
 * deserializes to the property's declared type. If nothing is stored, it falls back to the
 * subclass default. Writes update the cache first, then persist asynchronously.
 */
package com.zoho.sign.zohosign.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType
import json.GsonProvider

abstract class AnyPreferenceManager<T : Any> : ReadWriteProperty<BasePreference, T> {
    /**
     * BasePreference creates its own manager instances, so this cache holds entries for one
     * preference file.
     */
    private val cache = hashMapOf<String, T>()

    abstract fun getDefaultValue(property: KProperty<*>): T

    private fun <R> KProperty<R>.getPreferenceKey(): String {
        return if (annotations.isEmpty()) {
            name
        } else {
            // PreferenceEntry must be the first annotation, because getPreferenceEntry casts
            // element zero.
            annotations.getPreferenceEntry().preferenceKey
        }
    }

    private fun <T> getValueFromJson(thisRef: BasePreference, property: KProperty<*>,  defaultValue: T) : T{
        var key = property.getPreferenceKey()
        if(thisRef.shouldEncryptKey) {
            key = thisRef.encryptKey(key)
        }
        var json = thisRef.prefs.value.getString(key, null)
            ?: return defaultValue

        if(thisRef.shouldEncryptValue) {
            json = thisRef.decryptValue(json, thisRef.preferenceFileName)
        }

        // The default is used only when the key is absent; a stored string is always parsed as the
        // property's return type.
        return GsonProvider.gson.fromJson(json, property.returnType.javaType)
    }

    private fun <T> setValueAsJson(thisRef: BasePreference, property: KProperty<*>, value: T) {
        var json = GsonProvider.gson.toJson(value)
        var key = property.getPreferenceKey()

        if(thisRef.shouldEncryptKey) {
            key = thisRef.encryptKey(key)
        }

        if(thisRef.shouldEncryptValue) {
            json = thisRef.encryptValue(json, thisRef.preferenceFileName)
        }

        thisRef.prefs.value.edit()
            .putString(key, json)
        .apply()
    }

    override fun getValue(thisRef: BasePreference, property: KProperty<*>): T {
        val key = property.getPreferenceKey()
        synchronized(cache) {
            if (cache.containsKey(key)) {
                return cache[key]!!
            }

            val value = getValueFromJson(thisRef,property,getDefaultValue(property))
            cache[key] = value
            return value
        }
    }

    fun resetCache() = synchronized(cache) {
        cache.clear()
    }

    override fun setValue(thisRef: BasePreference, property: KProperty<*>, value: T) = synchronized(cache) {
        val key = property.getPreferenceKey()
        // The cache is set before the asynchronous apply(), so reads see the new value before it
        // reaches disk.
        cache[key] = value
        setValueAsJson(thisRef,property,value)
    }
}
