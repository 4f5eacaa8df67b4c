/*
 * Lets Room keep several document lists and one scheduled-data object in single text columns,
 * writing each with Gson as JSON and reading it back with the same TypeToken. The five list types
 * follow one pattern: a writer that serializes, and a reader that falls back to an empty list on
 * any exception. The scheduled-data pair differs: a null value is stored as a null column, and an
 * unreadable string reads back as null rather than as an empty object.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseScheduledData
import com.zoho.sign.zohosign.database.model.DatabaseDashboardDocument
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyDocument
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestDocument
import com.zoho.sign.zohosign.database.model.DatabaseTemplateDocument

class DocumentTypeConverter {
    @TypeConverter
    fun fromStringList(value: List<DatabaseDocument>): String {
        // The writer and reader build the same TypeToken, so a string stored for
        // List<DatabaseDocument> is read back as that exact type.
        val type = object : TypeToken<List<DatabaseDocument>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun toStringList(value: String): List<DatabaseDocument> {
        // Catching every Exception means a corrupt or foreign JSON value silently becomes an empty
        // list, and callers can't tell it from a list that really was empty.
        return try {
            val type = object : TypeToken<List<DatabaseDocument>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToDashboardDocList(value: List<DatabaseDashboardDocument>): String {
        val type = object : TypeToken<List<DatabaseDashboardDocument>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun dashboardDocToStringList(value: String): List<DatabaseDashboardDocument> {
        return try {
            val type = object : TypeToken<List<DatabaseDashboardDocument>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToDashboardMyDocList(value: List<DatabaseDashboardMyDocument>): String {
        val type = object : TypeToken<List<DatabaseDashboardMyDocument>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun dashboardMyDocToStringList(value: String): List<DatabaseDashboardMyDocument> {
        return try {
            val type = object : TypeToken<List<DatabaseDashboardMyDocument>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToTemplateDocList(value: List<DatabaseTemplateDocument>): String {
        val type = object : TypeToken<List<DatabaseTemplateDocument>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun templateDocToStringList(value: String): List<DatabaseTemplateDocument> {
        return try {
            val type = object : TypeToken<List<DatabaseTemplateDocument>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    @TypeConverter
    fun fromStringToScheduledData(value: DatabaseScheduledData?): String? {
        // Returning null here, instead of serializing the null, leaves the column itself null.
        if (value == null)
            return null
        val type = object : TypeToken<DatabaseScheduledData>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun scheduledDataToStringList(value: String): DatabaseScheduledData? {
        // Failure yields null rather than an empty list because the type is a single object, so
        // callers must already handle a missing schedule.
        return try {
            val type = object : TypeToken<DatabaseScheduledData>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromStringToMyDocList(value: List<DatabaseMyRequestDocument>): String {
        val type = object : TypeToken<List<DatabaseMyRequestDocument>>() {}.type
        return Gson().toJson(value, type)
    }

    @TypeConverter
    fun myDocToStringList(value: String): List<DatabaseMyRequestDocument> {
        // For example, a stored string of [] reads back as an empty list through Gson itself,
        // while a truncated string such as [{ throws and is caught, giving the same empty result.
        return try {
            val type = object : TypeToken<List<DatabaseMyRequestDocument>>() {}.type
            return Gson().fromJson(value, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
