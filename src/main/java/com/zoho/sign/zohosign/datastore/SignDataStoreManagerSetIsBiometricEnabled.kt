/*
 * Sets the biometric-enabled flag; clearAll writes false to it, just as for the app lock flag.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsBiometricEnabled(isBiometricEnabled: Boolean) {
    set(SignDataStoreManager.IS_BIOMETRIC_ENABLED, isBiometricEnabled)
}
