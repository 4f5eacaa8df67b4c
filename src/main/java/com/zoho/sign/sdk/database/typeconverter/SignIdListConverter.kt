/*
 * Room type converters that store a List<DatabaseSignId> as JSON text and read it back with Gson.
 * A null value stays null in both directions.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseSignId

class SignIdListConverter {

    @TypeConverter
    fun signIdListToString(signId: List<DatabaseSignId>?): String? {
        return signId?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * The list type keeps the generic element type, which Gson needs in order to produce
     * DatabaseSignId elements.
     */
    @TypeConverter
    fun stringToSignIdList(json: String?): List<DatabaseSignId>? {
        val listType =
            object : TypeToken<List<DatabaseSignId>>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<List<DatabaseSignId>>(json, listType)
        }
    }
}
