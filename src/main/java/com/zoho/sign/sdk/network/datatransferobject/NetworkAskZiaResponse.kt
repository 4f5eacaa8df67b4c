package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

/**
 * data stays null unless a value is supplied.
 */
@Keep
data class NetworkAskZiaResponse(
    @a_2 @c_2("data")
    var data: String?=null
):NetworkSignSDKApiResponse()
