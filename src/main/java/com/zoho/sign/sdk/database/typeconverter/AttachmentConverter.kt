/*
 * Room type converter that persists a DatabaseAttachment as Gson JSON text in one column and
 * parses it back, mapping a null value to a null column and a null column to null.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.entity.DatabaseAttachment

class AttachmentConverter {
    @TypeConverter
    fun attachmentToString(attachment: DatabaseAttachment?): String? {
        return if (attachment == null) null else Gson().toJson(attachment)
    }


    @TypeConverter
    fun stringToAttachment(json: String?): DatabaseAttachment? {
        val type = object : TypeToken<DatabaseAttachment?>() {
        }.type
        return if (json == null) null else Gson().fromJson(json, type)
    }
}
