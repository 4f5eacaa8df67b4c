/*
 * Holds the versions array of a list response, which is null when the server omits it.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkVersionListResponse(
    @field:Expose
    @SerializedName("versions")
    val versions: List<NetworkVersions>? = null
) :
    ZSNetworkApiResponse()
