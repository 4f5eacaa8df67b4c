/*
 * Room converter that stores a List<DatabaseSignId> as a single Gson JSON array string.
 * fromStringToSignIdList writes the list and signIdToStringList parses it back.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.database.model.DatabaseSignId

class SignIdTypeConverter {
    @TypeConverter
    fun fromStringToSignIdList(value: List<DatabaseSignId>): String {
        val gson = Gson()
        val type = object : TypeToken<List<DatabaseSignId>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun signIdToStringList(value: String): List<DatabaseSignId> {
        // Gson throws on text it cannot parse, and the catch turns that into an empty list instead
        // of letting the exception escape the read.
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<DatabaseSignId>>() {}.type
            gson.fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf<DatabaseSignId>()
        }
    }
}
