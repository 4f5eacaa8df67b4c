/*
 * Has the same three fields as DatabaseAttachmentPage and is the page type in
 * DatabaseAttachmentModel.
 */
package com.zoho.sign.sdk.database

import androidx.annotation.Keep

@Keep
data class DatabaseAttachmentPageModel(
    var imageString: String,
    var page: Int,
    var isThumbnail: Boolean
)
