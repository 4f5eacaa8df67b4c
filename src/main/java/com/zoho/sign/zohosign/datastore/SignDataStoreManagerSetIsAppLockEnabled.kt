package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Leaves the biometric flag unchanged; each flag is written independently.
 */
suspend fun PreferenceEditor.setIsAppLockEnabled(isAppLockEnabled: Boolean) {
    put(SignDataStoreManager.IS_APP_LOCK_ENABLED, isAppLockEnabled)
}
