/*
 * Room type converter that stores a DatabaseSignId as Gson JSON text and decodes it on read,
 * passing null through unchanged in both directions.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseSignId

class SignIdConverter {
    @TypeConverter
    fun signIdToString(signId: DatabaseSignId?): String? {
        return if (signId == null) null else Gson().toJson(signId)
    }

    @TypeConverter
    fun stringToSignId(json: String?): DatabaseSignId? {
        val type = object : TypeToken<DatabaseSignId>() {}.type
        return if (json == null) null else Gson().fromJson(json, type)
    }
}
