package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Keeps the device id the accounts server hands out with a token.
 */
object DeviceIDHelper {
    private const val KEY = "device_id"

    @JvmStatic
    fun getDeviceId(context: Context?): String? = EncryptedPrefs.getString(context, KEY)

    @JvmStatic
    fun saveDeviceId(context: Context?, deviceId: String?) {
        EncryptedPrefs.putString(context, KEY, deviceId)
    }
}
