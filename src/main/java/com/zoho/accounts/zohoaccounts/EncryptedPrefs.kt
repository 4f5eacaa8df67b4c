/*
 * A small key-value store over one private SharedPreferences file, reached through the application
 * context. Callers such as DeviceIDHelper read and write single keys through it. Every reader
 * returns a fixed default when the key is absent or the context is null.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences

/**
 * The library's private key-value store (device id, key material, launch-sync counters, per-user
 * versions). A null context reads as absent and writes nothing.
 */
object EncryptedPrefs {
    private const val PREFS_NAME = "iam_sdk_prefs"

    /**
     * A null context or applicationContext gives null here, and every caller turns that null into
     * its default or into no write.
     */
    private fun prefs(context: Context?): SharedPreferences? =
        context?.applicationContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context?, key: String?): String? = prefs(context)?.getString(key, null)

    /**
     * Unlike getString, this never returns null: an absent key or a null context both give an
     * empty string.
     */
    @JvmStatic
    fun getPref(context: Context?, key: String?): String = getString(context, key) ?: ""

    @JvmStatic
    fun getSecureValue(context: Context?, key: String?): String? = getString(context, key)

    @JvmStatic
    fun getValue(context: Context?, key: String?): String? = getString(context, key)

    @JvmStatic
    fun putString(context: Context?, key: String?, value: String?) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read straight after this sees the new value.
        prefs(context)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getInt(context: Context?, key: String?): Int = prefs(context)?.getInt(key, 0) ?: 0

    @JvmStatic
    fun putInt(context: Context?, key: String?, value: Int) {
        prefs(context)?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun getLong(context: Context?, key: String?): Long = prefs(context)?.getLong(key, -1L) ?: -1L

    @JvmStatic
    fun putLong(context: Context?, key: String?, value: Long) {
        prefs(context)?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun removePref(context: Context?, key: String?) {
        prefs(context)?.edit()?.remove(key)?.apply()
    }
}
