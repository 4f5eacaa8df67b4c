package com.zoho.sign.sdk.util

import android.content.Context
import android.content.SharedPreferences

/**
 * SDK settings that outlive a screen. They live in the SDK's data preferences file, so clearing
 * that file on sign-out clears them too.
 */
class SdkPreferences private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("zs_sdk_data_preferences", Context.MODE_PRIVATE)

    /**
     * When the device contacts were last synced, in epoch milliseconds; 0 means never.
     */
    fun setLastContactSyncTime(time: Long) {
        sharedPreferences.edit().putLong(LAST_CONTACT_SYNC_TIME, time).apply()
    }

    companion object {
        private const val LAST_CONTACT_SYNC_TIME = "last_contact_sync_time"

        @Volatile
        private var instance: SdkPreferences? = null

        fun getInstance(): SdkPreferences = instance ?: synchronized(this) {
            instance ?: SdkPreferences(SignSdkUtil.getInstance().applicationContext).also { instance = it }
        }
    }
}
