/*
 * Mutable version record whose id, number and creation time must be given; its document list
 * starts empty.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainVersion(
    var versionId: String,
    var versionNo: Int,
    var creatorName: String?,
    var creatorEmail: String?,
    var createdTime: Long,
    var documentList: List<DomainDocument> = emptyList()
)
