/*
 * Describes a document by id, name and page count, with Gson mapping snake_case JSON keys onto
 * each field.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DocumentPageModel(
    @field:SerializedName("document_id") var documentId: String = "",
    @field:SerializedName("document_name") var documentName: String = "",
    @field:SerializedName("page_count") var pageCount: Int = 0
)
