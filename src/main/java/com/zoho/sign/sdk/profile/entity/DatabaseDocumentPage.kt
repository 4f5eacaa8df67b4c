/*
 * Holds one page's number, optional image string and thumbnail flag.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseDocumentPage(
    val imageString: String? = null,
    val page: Int = 0,
    val isThumbnail: Boolean = false,
)
