/*
 * Room type converter that stores an ArrayList of DatabaseAttachmentPage as a JSON array string
 * via Gson and restores it as an ArrayList.
 */
package com.zoho.sign.sdk.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.entity.DatabaseAttachmentPage

class PageConverter {
    @TypeConverter
    fun pageToString(list: ArrayList<DatabaseAttachmentPage>?): String {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<DatabaseAttachmentPage?>?>() {}.type
        return gson.toJson(list, type)
    }


    @TypeConverter
    fun stringToPage(json: String?): ArrayList<DatabaseAttachmentPage>? {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<DatabaseAttachmentPage?>?>() {}.type
        // A null column, or the text null written for a null list, both come back as null.
        return gson.fromJson(json, type)
    }
}
