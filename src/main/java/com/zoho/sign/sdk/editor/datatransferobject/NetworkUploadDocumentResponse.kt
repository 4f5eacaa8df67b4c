/*
 * Holds the documents object of an upload response and extends f_2.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import lc.f_2

/**
 * documents stays null when the response has no documents key.
 */
@Keep
data class NetworkUploadDocumentResponse(
    @SerializedName("documents")
    val documents: NetworkUploadDocument? = null
) :
    f_2()
