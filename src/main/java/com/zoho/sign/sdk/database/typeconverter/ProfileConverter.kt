/*
 * Room type converters that write DatabaseProfile to JSON text and read it back with Gson. Both
 * directions pass an explicit Type, and null is handled before Gson is called, so the column can
 * hold SQL NULL.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseProfile
import java.lang.reflect.Type

class ProfileConverter {

    @TypeConverter
    fun profileToString(databaseProfile: DatabaseProfile?): String? {
        // Returning early keeps the column as SQL NULL. Letting Gson serialize null would store
        // the text "null".
        if (databaseProfile == null) return null
        val featuresType: Type = object : TypeToken<DatabaseProfile>() {}.type
        val gson = Gson()
        return gson.toJson(databaseProfile, featuresType)
    }

    @TypeConverter
    fun stringToProfile(json: String?): DatabaseProfile? {
        // Return null if json is null, empty, blank, or the string "null"
        if (json.isNullOrBlank() || json == "null") return null

        val featuresType = object : TypeToken<DatabaseProfile>() {}.type
        val gson = Gson()

        // Only text that is neither blank nor "null" reaches Gson here. Malformed JSON still
        // throws instead of returning null.
        return gson.fromJson(json, featuresType)
    }
}
