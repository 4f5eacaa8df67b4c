/*
 * Stores the announcement id, replacing any earlier value; clearAll leaves this key untouched.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setAnnouncementId(announcementId: Int) {
    set(SignDataStoreManager.ANNOUNCEMENT_ID, announcementId)
}
