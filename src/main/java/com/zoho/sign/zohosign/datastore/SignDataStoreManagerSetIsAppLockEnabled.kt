/*
 * Sets the app lock flag on or off; clearAll always turns it back off with false.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsAppLockEnabled(isAppLockEnabled: Boolean) {
    set(SignDataStoreManager.IS_APP_LOCK_ENABLED, isAppLockEnabled)
}
