package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * "templates" maps to a single NetworkSavedTemplate, not a list, and it is required.
 */
@Keep
data class NetworkSaveAsTemplateListResponse(
    @ExposedField
    @JsonKeyName("templates")
    val data: NetworkSavedTemplate
) : ZSNetworkApiResponse()
