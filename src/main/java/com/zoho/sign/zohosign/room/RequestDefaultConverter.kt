/*
 * Room converters that store RequestDefault as a string and read it back through e_2, with a
 * TypeToken-derived type for each direction.
 */
package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.model.RequestDefault
import x8.e_2

class RequestDefaultConverter {

    @TypeConverter
    fun requestDefaultToString(requestDefault: RequestDefault): String {
        val type = object : TypeToken<RequestDefault>() {}.type
        return e_2().r(requestDefault, type)
    }

    /**
     * Accepts only a non-null string.
     */
    @TypeConverter
    fun stringToRequestDefault(json: String): RequestDefault {
        val type = object : TypeToken<RequestDefault>() {}.type
        return e_2().j(json, type)
    }

}
