/*
 * Room type converter that stores a DatabaseSignerSetting column as Gson JSON text and rebuilds it
 * on read; null maps to null in both directions.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseSignerSetting

internal class SignerSettingConverter {

    @TypeConverter
    fun signerSettingToJson(signerSetting: DatabaseSignerSetting?) : String? {
        if(signerSetting == null) return null
        return Gson().toJson(signerSetting)
    }

    @TypeConverter
    fun jsonToSignerSetting(json : String?): DatabaseSignerSetting? {
        val type = object : TypeToken<DatabaseSignerSetting?>() {}.type
        // A null column returns null before Gson parses anything.
        json ?: return null
        return Gson().fromJson(json, type)
    }
}
