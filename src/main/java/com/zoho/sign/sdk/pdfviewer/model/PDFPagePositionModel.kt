/*
 * Serializable pair of a document ID and a page number, defaulting to an empty ID and page 0.
 */
package com.zoho.sign.sdk.pdfviewer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PDFPagePositionModel (

    @SerializedName("document_id")
    var documentId: String = "",


    @SerializedName("page_number")
    var pageNumber: Int = 0

)
