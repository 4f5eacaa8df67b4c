package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * "templates" maps to a single NetworkSavedTemplate, not a list, and it is required.
 */
@Keep
data class NetworkSaveAsTemplateListResponse(
    @ExposedField
    @JsonKeyName("templates")
    val data: NetworkSavedTemplate
) : ZSNetworkApiResponse()
