/*
 * Describes one numbered version with optional creator name and email, creation time and a
 * document list that defaults to empty.
 */
package com.zoho.sign.sdk.network.domainmodel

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
