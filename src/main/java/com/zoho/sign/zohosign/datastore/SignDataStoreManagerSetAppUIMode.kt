package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Stores the UI mode unchecked; clearAll does not reset this key.
 */
suspend fun PreferenceEditor.setAppUIMode(appUIMode: Int) {
    put(SignDataStoreManager.APP_UI_MODE, appUIMode)
}
