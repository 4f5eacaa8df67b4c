/*
 * One attachment page entry: image string, page number and thumbnail flag.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep data class DomainAttachmentPage(
    val imageString: String = "",
    val page: Int = 0,
    val isThumbnail: Boolean = false
)
