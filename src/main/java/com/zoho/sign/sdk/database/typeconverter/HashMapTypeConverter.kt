/*
 * Room type converters that store a MutableMap<Int, Int> as a JSON object and read it back with
 * Gson.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HashMapTypeConverter {
    @TypeConverter
    fun mapToString(value : MutableMap<Int, Int>?) : String? {
        if (value == null) return null
        return Gson().toJson(value)
    }

    /**
     * A null json gives null from Gson, with no explicit check. The Int keys are written as JSON
     * strings, for example {1:3} becomes {"1":3}, and the TypeToken turns them back into Int.
     */
    @TypeConverter
    fun stringToMap(json : String?) : MutableMap<Int, Int>? {
        val type = object : TypeToken<MutableMap<Int, Int>>() {}.type
        return Gson().fromJson(json, type)
    }
}
