package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class DocumentPageModel(
    @field:JsonKeyName("document_id") var documentId: String = "",
    @field:JsonKeyName("document_name") var documentName: String = "",
    @field:JsonKeyName("page_count") var pageCount: Int = 0
)
