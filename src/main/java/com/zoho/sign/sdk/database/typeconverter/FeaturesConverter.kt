/*
 * Room type converters that write DatabaseFeatures to JSON text and read it back with Gson. Both
 * directions pass an explicit Type, and both treat null specially so that the column can hold SQL
 * NULL.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseFeatures
import java.lang.reflect.Type

class FeaturesConverter {

    @TypeConverter
    fun featuresToString(databaseFeatures: DatabaseFeatures?): String? {
        // Returning early keeps the column as SQL NULL. Passing null to Gson would instead store
        // the four-letter text "null".
        if (databaseFeatures == null) return null
        val featuresType: Type = object : TypeToken<DatabaseFeatures>() {}.type
        val gson = Gson()
        return gson.toJson(databaseFeatures, featuresType)
    }

    @TypeConverter
    fun stringToFeatures(json: String?): DatabaseFeatures? {
        // Return null if json is null, empty, blank, or the string "null"
        if (json.isNullOrBlank() || json == "null") return null

        val featuresType = object : TypeToken<DatabaseFeatures>() {}.type
        val gson = Gson()

        // Text that is neither blank nor "null" but still malformed makes Gson throw instead of
        // yielding null.
        return gson.fromJson(json, featuresType)
    }
}
