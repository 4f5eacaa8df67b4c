/*
 * Stores the installation id, replacing any prior one; clearAll resets this key too.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setInstallationId(installationId: String) {
    set(SignDataStoreManager.INSTALLATION_ID, installationId)
}
