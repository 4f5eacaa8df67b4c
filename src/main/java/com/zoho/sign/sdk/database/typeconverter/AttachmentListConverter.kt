/*
 * Room type converters that store a List<DatabaseAttachment> as JSON text and read it back with
 * Gson. Null passes through as null, and an empty list is written as an empty JSON array.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.DatabaseAttachment

class AttachmentListConverter {

    @TypeConverter
    fun attachmentListToString(attachment: List<DatabaseAttachment>?): String? {
        return attachment?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * The list type is built before the null check. Gson uses it to create DatabaseAttachment
     * elements instead of untyped maps.
     */
    @TypeConverter
    fun stringToAttachmentList(json: String?): List<DatabaseAttachment>? {
        val listType =
            object : TypeToken<List<DatabaseAttachment>>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<List<DatabaseAttachment>>(json, listType)
        }
    }
}
