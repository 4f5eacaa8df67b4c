/*
 * Room converters that store a list of Page objects as one string column through e_2.
 */
package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.model.Page
import x8.e_2

class PageConverter {
    @TypeConverter
    fun pageToString(list: ArrayList<Page>?): String {
        // The anonymous TypeToken subclass keeps the ArrayList<Page> element type, which type
        // erasure would drop from a plain class literal.
        val type = object : TypeToken<ArrayList<Page>>() {}.type
        return e_2().r(list, type)
    }

    @TypeConverter
    fun stringToPage(json: String?): ArrayList<Page>? {
        val type = object : TypeToken<ArrayList<Page>>() {}.type
        return e_2().j(json, type)
    }
}
