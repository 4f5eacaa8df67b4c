/*
 * Room type converter that serializes a DatabaseRequestAllowedCloudProvider to Gson JSON for
 * storage and parses the column back into the object.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider

class RequestAllowedCloudProviderConverter {
    @TypeConverter
    fun requestAllowedCloudProviderToString(databaseRequestAllowedCloudProvider: DatabaseRequestAllowedCloudProvider?): String? {
        return if (databaseRequestAllowedCloudProvider == null) null else Gson().toJson(
            databaseRequestAllowedCloudProvider
        )
    }

    @TypeConverter
    fun stringToRequestAllowedCloudProvider(json: String?): DatabaseRequestAllowedCloudProvider? {
        val type = object : TypeToken<DatabaseRequestAllowedCloudProvider>() {}.type
        // A null column returns null before Gson runs, so only stored JSON text is parsed, and
        // writing null likewise leaves the column null.
        return if (json == null) null else Gson().fromJson(json, type)
    }
}
