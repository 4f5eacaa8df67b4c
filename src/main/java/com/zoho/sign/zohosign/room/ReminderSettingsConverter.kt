/*
 * Room converters that store ReminderSettings as a string and read it back, each building a
 * TypeToken type and calling e_2.
 */
package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.model.ReminderSettings
import x8.e_2

class ReminderSettingsConverter {

    /**
     * Both directions take and return only non-null values.
     */
    @TypeConverter
    fun reminderSettingsToString(reminderSettings: ReminderSettings): String {
        val type = object : TypeToken<ReminderSettings>() {}.type
        return e_2().r(reminderSettings, type)
    }

    @TypeConverter
    fun stringToReminderSettings(json: String): ReminderSettings {
        val type = object : TypeToken<ReminderSettings>() {}.type
        return e_2().j(json, type)
    }

}
