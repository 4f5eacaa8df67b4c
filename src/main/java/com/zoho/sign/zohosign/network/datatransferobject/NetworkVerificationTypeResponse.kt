package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * NetworkDataTransferObject
 * */
@Keep
data class NetworkVerificationTypeResponse(
    @field:Expose
    @SerializedName("actions")
    var request: NetworkRequest
) : ZSNetworkApiResponse()
