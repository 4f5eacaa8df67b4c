/*
 * Room type converters that store a List<DatabaseAction> as one JSON text column and rebuild it
 * with Gson. A null value stays null in both directions.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseAction

class ActionListConverter {

    @TypeConverter
    fun actionListToString(action: List<DatabaseAction>?): String? {
        return action?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * The anonymous TypeToken keeps the generic element type at runtime. Gson needs it to build
     * DatabaseAction elements instead of generic maps.
     */
    @TypeConverter
    fun stringToActionList(json: String?): List<DatabaseAction>? {
        val listType =
            object : TypeToken<List<DatabaseAction>>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<List<DatabaseAction>>(json, listType)
        }
    }
}
