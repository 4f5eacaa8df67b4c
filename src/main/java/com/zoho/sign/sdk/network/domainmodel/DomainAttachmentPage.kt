/*
 * Data holder pairing a page number with its image string and thumbnail flag.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainAttachmentPage
    (val imageString: String = "",
           val page: Int = 0,
           val isThumbnail: Boolean = false
)
