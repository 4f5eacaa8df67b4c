package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.DocumentUploadStatus

/**
 * Defaults to an uploaded pdf; replacingDocumentId is the only val, fixed when the object is
 * built.
 */
@Keep
data class DomainUploadDocumentModel(
    var localId: String,
    var documentId: String,
    var documentName: String,
    var thumbnail: String? = null,
    var documentSize: Long = 0L,
    var progress: Int = 0,
    var status: String = DocumentUploadStatus.UPLOADED.status,
    var fileType: String = "pdf",
    var uriString: String? = null,
    var documentOrder: Int = 0,
    var password: String? = null,
    var totalPages: Int = 0,
    val replacingDocumentId: String = "",
    var isReplacingDocument: Boolean = false,
    var deleteAndReplace: Boolean = false,
    var errorMessage: String = ""
)
