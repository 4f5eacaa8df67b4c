package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import uc.JsonKeyName

@Keep
data class DocumentPageModel(
    @field:JsonKeyName("document_id") var documentId: String = "",
    @field:JsonKeyName("document_name") var documentName: String = "",
    @field:JsonKeyName("page_count") var pageCount: Int = 0
)
