/*
 * Room type converters that store one DatabaseDocument as JSON text and rebuild it with Gson. A
 * null value maps to null both ways, so a missing document stays a SQL NULL.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseDocument

class DocumentConverter {

    @TypeConverter
    fun documentToString(document: DatabaseDocument?): String? {
        return document?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * Malformed JSON makes Gson throw instead of returning null, so a corrupt column surfaces as
     * an exception during the read.
     */
    @TypeConverter
    fun stringToDocument(json: String?): DatabaseDocument? {
        val documentType =
            object : TypeToken<DatabaseDocument>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<DatabaseDocument>(it, documentType)
        }
    }
}
