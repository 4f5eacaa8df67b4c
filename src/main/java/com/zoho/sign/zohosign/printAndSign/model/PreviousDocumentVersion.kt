/*
 * Describes one earlier version of a document: its creator, creation time, name, size, page count
 * and ids.
 */
package com.zoho.sign.zohosign.printAndSign.model

import androidx.annotation.Keep

@Keep
data class PreviousDocumentVersion(
    var versionNo: String = "",
    var creatorName: String? = "",
    var creatorEmail: String? = "",
    var createdTime: Long,
    var documentName: String = "",
    var documentSize: Long,
    var documentId: String = "",
    var totalPages: Int = 0,
    var versionId: String = ""
)
