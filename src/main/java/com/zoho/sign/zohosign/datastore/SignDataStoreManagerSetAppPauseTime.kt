/*
 * Records the app pause time under its key; clearAll resets it to 0.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setAppPauseTime(pauseTime: Long) {
    set(SignDataStoreManager.APP_PAUSE_TIME, pauseTime)
}
