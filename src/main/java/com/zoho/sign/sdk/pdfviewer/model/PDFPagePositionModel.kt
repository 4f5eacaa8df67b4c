package com.zoho.sign.sdk.pdfviewer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept whole so a code shrinker leaves the class and its fields in place; the defaults give a
 * no-argument constructor.
 */
@Keep
data class PDFPagePositionModel (

    @c_2("document_id")
    var documentId: String = "",


    @c_2("page_number")
    var pageNumber: Int = 0

)
