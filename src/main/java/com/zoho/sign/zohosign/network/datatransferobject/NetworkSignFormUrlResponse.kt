package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import uc.a_2
import uc.c_2

/**
 * signFormUrl defaults to null, so callers must handle a response without a URL.
 */
@Keep
data class NetworkSignFormUrlResponse(

    @a_2
    @c_2("sign_form_url")
    var signFormUrl: String? = null

) : ZSNetworkApiResponse()
