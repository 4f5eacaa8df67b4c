package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Independent of the app lock flag; clearAll sets both to false.
 */
suspend fun PreferenceEditor.setIsBiometricEnabled(isBiometricEnabled: Boolean) {
    put(SignDataStoreManager.IS_BIOMETRIC_ENABLED, isBiometricEnabled)
}
