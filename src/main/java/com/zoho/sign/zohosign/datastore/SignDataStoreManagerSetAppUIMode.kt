/*
 * Overwrites the stored UI mode value; clearAll does not reset this key.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setAppUIMode(appUIMode: Int) {
    set(SignDataStoreManager.APP_UI_MODE, appUIMode)
}
