/*
 * Room type converters that store a List<DatabaseDocument> as JSON text and read it back with
 * Gson. A null list stays null, while an empty list is written as an empty JSON array.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseDocument

class DocumentListConverter {

    @TypeConverter
    fun documentListToString(document: List<DatabaseDocument>?): String? {
        return document?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * The TypeToken keeps List<DatabaseDocument> at runtime. Without it, Gson would build untyped
     * maps that fail when used as documents.
     */
    @TypeConverter
    fun stringToDocumentList(json: String?): List<DatabaseDocument>? {
        val listType =
            object : TypeToken<List<DatabaseDocument>>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<List<DatabaseDocument>>(json, listType)
        }
    }
}
