package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * NetworkDataTransferObject
 * */

@Keep
data class NetworkVersionResponse(
    @field:Expose
    @SerializedName("versions")
    val version: NetworkVersions
) : ZSNetworkApiResponse()
