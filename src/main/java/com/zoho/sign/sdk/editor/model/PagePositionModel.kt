/*
 * Places a page by document id and page number, and carries its size; Gson maps the snake_case
 * JSON keys to the first two fields.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PagePositionModel(
        @SerializedName("document_id")
        var documentId: String = "",
        @SerializedName("page_number")
        var pageNumber: Int = 0,
        var pageSize:PageSize = PageSize()
)
