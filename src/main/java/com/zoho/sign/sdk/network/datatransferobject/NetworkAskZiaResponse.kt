package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * data stays null unless a value is supplied.
 */
@Keep
data class NetworkAskZiaResponse(
    @a_2 @c_2("data")
    var data: String?=null
):NetworkSignSDKApiResponse()
