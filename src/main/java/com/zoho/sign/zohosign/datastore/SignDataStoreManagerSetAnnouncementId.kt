package com.zoho.sign.zohosign.datastore

import preferences.PreferenceEditor

/**
 * Overwrites the stored announcement id; clearAll leaves this key untouched.
 */
suspend fun PreferenceEditor.setAnnouncementId(announcementId: Int) {
    put(SignDataStoreManager.ANNOUNCEMENT_ID, announcementId)
}
