package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Overwrites the count widget flag; clearAll does not reset it.
 */
suspend fun PreferenceEditor.setCountWidgetActive(isActive: Boolean) {
    set(SignDataStoreManager.COUNT_WIDGET, isActive)
}
