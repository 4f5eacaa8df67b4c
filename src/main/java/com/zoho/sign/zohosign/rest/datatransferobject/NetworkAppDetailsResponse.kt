/*
 * Extends the shared API response with an app_details object, so code, message and status are read
 * alongside it.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAppDetailsResponse(
    @SerializedName("app_details")
    @Expose
    var appDetails: NetworkAppDetails? = null
): ZSNetworkApiResponse()
