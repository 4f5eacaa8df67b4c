/*
 * Holds one version's id, number, creator, creation time and documents; the documents default to
 * an empty list.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.Document

@Keep
data class DomainVersions(
    var versionId:String,
    var versionNo:Int,
    var creatorName:String?,
    var creatorEmail:String?,
    var createdTime:Long,
    var documentIds:List<Document> = emptyList()
)
