/*
 * Room type converters that store a List<DatabaseRequestAllowedCloudProvider> as one JSON text
 * column and rebuild it with Gson. Null passes through unchanged both ways, and an empty list is
 * written as an empty JSON array.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider

class RequestAllowedCloudProviderListConverter {

    @TypeConverter
    fun requestAllowedCloudProviderListToString(databaseRequestAllowedCloudProvider: List<DatabaseRequestAllowedCloudProvider>?): String? {
        return databaseRequestAllowedCloudProvider?.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    /**
     * The TypeToken gives Gson the element type, so each JSON object becomes a
     * DatabaseRequestAllowedCloudProvider instead of a generic map. Malformed JSON throws instead
     * of returning null.
     */
    @TypeConverter
    fun stringToRequestAllowedCloudProviderList(json: String?): List<DatabaseRequestAllowedCloudProvider>? {
        val listType =
            object : TypeToken<List<DatabaseRequestAllowedCloudProvider>>() {}.type
        return json?.let {
            val gson = Gson()
            gson.fromJson<List<DatabaseRequestAllowedCloudProvider>>(it, listType)
        }
    }
}
