package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Stores the pause time as given; clearAll resets it to 0.
 */
suspend fun PreferenceEditor.setAppPauseTime(pauseTime: Long) {
    put(SignDataStoreManager.APP_PAUSE_TIME, pauseTime)
}
