/*
 * Describes one page image, its page number and whether it is a thumbnail; equality and hashing
 * cover all three fields.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainDocumentPage(
    val imageString: String? = null,
    val page: Int = 0,
    val isThumbnail: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainDocumentPage

        if (imageString != other.imageString) return false
        if (page != other.page) return false
        return isThumbnail == other.isThumbnail
    }

    override fun hashCode(): Int {
        // Example: imageString null, page 2 and isThumbnail false give 0, then 31*0+2=2, then
        // 31*2+1237=1299.
        var result = imageString?.hashCode() ?: 0
        result = 31 * result + page
        result = 31 * result + isThumbnail.hashCode()
        return result
    }
}
