/*
 * Gson reads the templates key into a single NetworkSavedTemplate, so the JSON value there must be
 * an object.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSaveAsTemplateListResponse(
    @Expose
    @SerializedName("templates")
    val data: NetworkSavedTemplate
) : ZSNetworkApiResponse()
