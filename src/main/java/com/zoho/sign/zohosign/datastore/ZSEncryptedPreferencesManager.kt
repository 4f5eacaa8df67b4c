/*
 * Saves values of any type as JSON strings in an encrypted SharedPreferences file and reads them
 * back. Keys are encrypted with AES-256-SIV and values with AES-256-GCM, under a master key built
 * when the object is constructed. Because the same getGson() is used for writing and reading, a
 * read must pass the Class the value was saved as. Every write goes through apply(), which commits
 * asynchronously.
 */
package com.zoho.sign.zohosign.datastore

import android.content.Context
import android.content.SharedPreferences
import com.zoho.sign.sdk.network.getGson
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

open class ZSEncryptedPreferencesManager(context: Context, fileName: String) {
    private val masterKey = MasterKey.Builder(context).apply {
        setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
    }.build()

    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        fileName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun<T> getSecretValue(key: String,defaultValue:T,type: Class<T>): T{
        val secretValueString=sharedPreferences.getString(key,null)
        // A missing key and a stored empty string both return defaultValue without calling Gson.
        return if(secretValueString.isNullOrEmpty()){defaultValue}else {
            getGson().fromJson(secretValueString,type)
        }
    }

    fun<T> saveSecretValue(key: String, value:T){
        val valueString=getGson().toJson(value)
        val editor=sharedPreferences.edit()
        editor.putString(key,valueString)
        editor.apply()
    }
    fun removeSecretValue(key: String){
        val editor=sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }
    fun clearAllValues(){
        val editor=sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }
}
