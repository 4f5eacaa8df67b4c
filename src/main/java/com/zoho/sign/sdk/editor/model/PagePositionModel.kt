package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults give an empty documentId, page 0 and a 0x0 PageSize.
 */
@Keep
data class PagePositionModel(
        @c_2("document_id")
        var documentId: String = "",
        @c_2("page_number")
        var pageNumber: Int = 0,
        var pageSize:PageSize = PageSize()
)
