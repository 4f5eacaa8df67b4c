package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Overwrites the count widget flag; clearAll does not reset it.
 */
suspend fun PreferenceEditor.setCountWidgetActive(isActive: Boolean) {
    put(SignDataStoreManager.COUNT_WIDGET, isActive)
}
