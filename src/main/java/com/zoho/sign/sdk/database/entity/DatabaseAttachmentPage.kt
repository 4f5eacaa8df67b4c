/*
 * Holds one attachment page's image string, page number and thumbnail flag.
 */
package com.zoho.sign.sdk.database.entity

import androidx.annotation.Keep

@Keep
data class DatabaseAttachmentPage(
    var imageString: String,
    var page: Int,
    var isThumbnail: Boolean
)
