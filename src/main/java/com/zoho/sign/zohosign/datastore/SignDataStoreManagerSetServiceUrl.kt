/*
 * Wraps a service URL as a suspend preferences edit that stores it under the SERVICE_URL key.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SignDataStoreManagerSetServiceUrl(private val serviceUrl: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SignDataStoreManager.SERVICE_URL] = serviceUrl
    }
}
