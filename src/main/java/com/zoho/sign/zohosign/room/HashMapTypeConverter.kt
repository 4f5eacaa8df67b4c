/*
 * Room converters between an Int-to-Int map and its string form, delegating both directions to
 * e_2.
 */
package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import x8.e_2

class HashMapTypeConverter {

    @TypeConverter
    fun mapToString(value: Map<Int,Int>?): String {
        // A null map is stored as an empty string instead of being passed to e_2.
        return if (value == null)
            ""
        else e_2().q(value)
    }

    @TypeConverter
    fun stringToMap(json: String?): Map<Int,Int>? {
        return e_2().j(
            json,
            object : TypeToken<Map<Int,Int>>() {}.type
        ) as Map<Int,Int>?
    }
}
