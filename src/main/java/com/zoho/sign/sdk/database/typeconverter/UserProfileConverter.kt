/*
 * Room type converter that turns a DatabaseUserProfile into Gson JSON text for a single column and
 * parses that text back into the profile.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile

class UserProfileConverter {

    @TypeConverter
    fun stringToUserProfile(json: String?) : DatabaseUserProfile?{
        val gson = Gson()
        val type = object : TypeToken<DatabaseUserProfile>() {}.type
        return gson.fromJson(json, type)
    }


    @TypeConverter
    fun userProfileToString(databaseUserProfile: DatabaseUserProfile?) : String{
        val gson = Gson()
        val type = object : TypeToken<DatabaseUserProfile>() {}.type
        // A null profile becomes the text null, which stringToUserProfile reads back as null.
        return gson.toJson(databaseUserProfile, type)
    }
}
