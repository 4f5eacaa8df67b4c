package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike NetworkSignForm's fields, data has no default, so construction requires it.
 */
@Keep
data class NetworkSignFormDetailsFromUrlResponse(
    @field:c_2("signforms")
    @field:a_2
    val data: NetworkSignFormFromUrl

) :ZSNetworkApiResponse()
