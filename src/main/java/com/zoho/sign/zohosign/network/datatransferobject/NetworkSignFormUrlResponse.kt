package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * signFormUrl defaults to null, so callers must handle a response without a URL.
 */
@Keep
data class NetworkSignFormUrlResponse(

    @a_2
    @c_2("sign_form_url")
    var signFormUrl: String? = null

) : ZSNetworkApiResponse()
