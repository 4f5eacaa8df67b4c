/*
 * Adds the app_details object, parsed into NetworkAppDetails, to the fields of
 * ZSNetworkApiResponse. appDetails stays null when the key is missing.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAppDetailsResponse(
    @Expose @SerializedName( "app_details")
    var appDetails: NetworkAppDetails? = null
) : ZSNetworkApiResponse()
