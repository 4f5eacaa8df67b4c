package com.zoho.sign.zohosign.datastore

import android.content.Context
import android.content.SharedPreferences
import com.zoho.sign.sdk.network.getGson
import t6.a_2
import t6.b_2

open class ZSEncryptedPreferencesManager(context: Context, fileName: String) {
    private val masterKey = b_2.a_2(context).apply {
        b(b_2.b_3.AES256_GCM)
    }.a()

    private val sharedPreferences: SharedPreferences = a_2.a(
        context,
        fileName,
        masterKey,
        a_2.c_2.AES256_SIV,
        a_2.d_2.AES256_GCM
    )

    fun<T> getSecretValue(key: String,defaultValue:T,type: Class<T>): T{
        val secretValueString=sharedPreferences.getString(key,null)
        // A missing key and a stored empty string both return defaultValue, so an empty stored
        // string cannot be read back.
        return if(secretValueString.isNullOrEmpty()){defaultValue}else {
            getGson().k(secretValueString,type)
        }
    }

    fun<T> saveSecretValue(key: String, value:T){
        val valueString=getGson().u(value)
        val editor=sharedPreferences.edit()
        editor.putString(key,valueString)
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply()
    }
    fun removeSecretValue(key: String){
        val editor=sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
    /**
     * True even for a stored empty string, which getSecretValue treats as absent.
     */
    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }
    fun clearAllValues(){
        val editor=sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }
}
