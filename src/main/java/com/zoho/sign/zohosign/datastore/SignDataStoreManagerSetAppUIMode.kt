package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Stores the UI mode unchecked; clearAll does not reset this key.
 */
suspend fun PreferenceEditor.setAppUIMode(appUIMode: Int) {
    set(SignDataStoreManager.APP_UI_MODE, appUIMode)
}
