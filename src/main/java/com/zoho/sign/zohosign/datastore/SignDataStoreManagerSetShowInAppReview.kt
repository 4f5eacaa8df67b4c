/*
 * Wraps a flag as a suspend preferences edit; each call writes it to SHOW_IN_APP_REVIEW, replacing
 * any earlier value.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SignDataStoreManagerSetShowInAppReview(private val showInAppReview: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SignDataStoreManager.SHOW_IN_APP_REVIEW] = showInAppReview
    }
}
