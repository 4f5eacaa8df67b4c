/*
 * Room type converter pair that writes a list of DatabaseAttachmentPage as one JSON array string
 * and reads it back using the same Gson list type token.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.entity.DatabaseAttachmentPage

class AttachmentPageListConverter {
    @TypeConverter
    fun attachmentPageListToString(attachmentPageList: List<DatabaseAttachmentPage?>?): String {
        val gson = Gson()
        val type = object : TypeToken<List<DatabaseAttachmentPage?>?>() {}.type
        // A null list is written as the text null rather than as a null column, and both read back
        // as null.
        return gson.toJson(attachmentPageList, type)
    }


    @TypeConverter
    fun stringToAttachmentPageList(json: String?): List<DatabaseAttachmentPage>? {
        val gson = Gson()
        val type = object : TypeToken<List<DatabaseAttachmentPage?>?>() {}.type
        return gson.fromJson(json, type)
    }
}
