/*
 * Room type converter that keeps a DatabaseManualSign as Gson JSON text in one column and decodes
 * it back on read.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.entity.DatabaseManualSign

class ManualSigningConverter {
    @TypeConverter
    fun manualSigningToString(manualSigning: DatabaseManualSign?): String {
        val gson = Gson()
        val type = object : TypeToken<DatabaseManualSign>() {}.type
        // A null value is stored as the text null, which the reader turns back into null.
        return gson.toJson(manualSigning, type)
    }


    @TypeConverter
    fun stringToManualSigning(json: String?): DatabaseManualSign? {
        val gson = Gson()
        val type = object : TypeToken<DatabaseManualSign>() {}.type
        return gson.fromJson(json, type)
    }
}
