/*
 * Holds one version of a document set: its id, number, creator, creation time and documents,
 * defaulting to none.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainDocument

@Keep
data class DomainVersion(
    var versionId: String,
    var versionNo: Int,
    var creatorName: String?,
    var creatorEmail: String?,
    var createdTime: Long,
    var documentIds: List<DomainDocument> = emptyList()
)
