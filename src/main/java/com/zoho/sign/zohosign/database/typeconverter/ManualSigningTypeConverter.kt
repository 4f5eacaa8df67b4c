/*
 * Stores one nullable manual-sign object in a Room column as Gson JSON and reads it back. Unlike
 * the document's other readers, this reader has no try-catch, so malformed JSON throws out of the
 * read.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.DatabaseManualSign

class ManualSigningTypeConverter {

    @TypeConverter
    fun manualSigningToString(manualSign: DatabaseManualSign?): String? {
        val type = object : TypeToken<DatabaseManualSign>(){}.type
        return Gson().toJson(manualSign, type)
    }

    @TypeConverter
    fun stringToManualSigning(json: String?): DatabaseManualSign? {
        val type = object : TypeToken<DatabaseManualSign>(){}.type
        return Gson().fromJson<DatabaseManualSign>(json, type)
    }
}
