package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences as PreferenceEditor

/**
 * Leaves the biometric flag unchanged; each flag is written independently.
 */
suspend fun PreferenceEditor.setIsAppLockEnabled(isAppLockEnabled: Boolean) {
    set(SignDataStoreManager.IS_APP_LOCK_ENABLED, isAppLockEnabled)
}
