package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkCreateAccountDetailsResponse(
    @c_2("accounts")
    val accounts: NetworkAccounts
) : NetworkSignSDKApiResponse()
