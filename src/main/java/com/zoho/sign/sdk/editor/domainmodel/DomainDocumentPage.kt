/*
 * Document counterpart of DomainAttachmentPage, differing only in having a nullable image string.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep data class DomainDocumentPage(
    val imageString: String? = null,
    val page: Int = 0,
    val isThumbnail: Boolean = false
)
