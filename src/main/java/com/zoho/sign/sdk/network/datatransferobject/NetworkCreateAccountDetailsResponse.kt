package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.c_2

@Keep
data class NetworkCreateAccountDetailsResponse(
    @c_2("accounts")
    val accounts: NetworkAccounts
) : NetworkSignSDKApiResponse()
