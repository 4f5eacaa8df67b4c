/*
 * Records the in-app review redirect time as a Long, replacing the old one; clearAll resets it to
 * 0.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setInAppReviewRedirectedTime(appReviewRedirectedTime: Long) {
    set(SignDataStoreManager.IN_APP_REVIEW_REDIRECTED_TIME, appReviewRedirectedTime)
}
