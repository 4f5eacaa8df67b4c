/*
 * Flags whether the count widget is active; clearAll keeps this flag unchanged.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setCountWidgetActive(isActive: Boolean) {
    set(SignDataStoreManager.COUNT_WIDGET, isActive)
}
