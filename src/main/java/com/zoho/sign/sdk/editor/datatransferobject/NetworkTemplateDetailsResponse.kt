/*
 * Wraps a details response whose "templates" key holds one NetworkTemplate, left null when absent.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import lc.f_2

@Keep
data class NetworkTemplateDetailsResponse(
    @SerializedName("templates") val templateDetails: NetworkTemplate? = null
):f_2()
