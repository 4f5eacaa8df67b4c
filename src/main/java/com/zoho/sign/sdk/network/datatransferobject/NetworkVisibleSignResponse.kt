/*
 * A response that adds the signature_data object to the fields of NetworkSignSDKApiResponse, and
 * is null when that key is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkVisibleSignResponse(
    @SerializedName("signature_data") var signerData: NetworkSignerData? = null
) : NetworkSignSDKApiResponse()
