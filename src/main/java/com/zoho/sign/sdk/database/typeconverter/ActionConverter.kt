/*
 * Room type converter that stores a DatabaseAction as a JSON text column through Gson and rebuilds
 * it on read, keeping a null value null in both directions.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseAction

class ActionConverter {
    @TypeConverter
    fun actionToString(action: DatabaseAction?): String? {
        return if (action == null) null else Gson().toJson(action)
    }

    @TypeConverter
    fun stringToAction(json: String?): DatabaseAction? {
        val type = object : TypeToken<DatabaseAction>() {}.type
        return if (json == null) null else Gson().fromJson(json, type)
    }
}
