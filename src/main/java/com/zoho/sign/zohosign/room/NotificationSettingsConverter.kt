/*
 * Room converters that turn NotificationSettings into a stored string and back, passing a
 * TypeToken-derived type to e_2's r and j.
 */
package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.model.NotificationSettings
import x8.e_2

class NotificationSettingsConverter {

    /**
     * Neither method accepts null, and both pass the same TypeToken-derived type.
     */
    @TypeConverter
    fun notificationSettingsToString(notificationSettings: NotificationSettings): String {
        val type = object : TypeToken<NotificationSettings>() {}.type
        return e_2().r(notificationSettings, type)
    }

    @TypeConverter
    fun stringToNotificationSettings(json: String): NotificationSettings {
        val type = object : TypeToken<NotificationSettings>() {}.type
        return e_2().j(json, type)
    }
}
