/*
 * Stores three kinds of action lists in single Room columns by turning each list into a JSON
 * string with Gson and back again. Each list type has one writer and one reader, and Room picks
 * them by parameter and return type, so both halves of a pair must name the same element type.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.zohosign.database.model.DatabaseDashboardAction
import com.zoho.sign.zohosign.database.model.DatabaseTemplateAction

class ActionTypeConverter {
    @TypeConverter
    fun fromStringArrayList(value: List<DatabaseAction>): String {
        // The anonymous TypeToken subclass keeps the List element type past erasure, so Gson
        // writes and later rebuilds DatabaseAction objects instead of generic maps.
        val type = object : TypeToken<List<DatabaseAction>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun toStringArrayList(value: String): List<DatabaseAction> {
        // Any parse failure, such as a malformed stored string, yields an empty list, so a bad
        // column value never aborts the read.
        return try {
            val type = object : TypeToken<List<DatabaseAction>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToTemplateActionList(value: List<DatabaseTemplateAction>): String {
        val type = object : TypeToken<List<DatabaseTemplateAction>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun templateActionToStringList(value: String): List<DatabaseTemplateAction> {
        return try {
            val type = object : TypeToken<List<DatabaseTemplateAction>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToDashboardActionList(value: List<DatabaseDashboardAction>): String {
        val type = object : TypeToken<List<DatabaseDashboardAction>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun dashboardActionToStringList(value: String): List<DatabaseDashboardAction> {
        return try {
            val type = object : TypeToken<List<DatabaseDashboardAction>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
