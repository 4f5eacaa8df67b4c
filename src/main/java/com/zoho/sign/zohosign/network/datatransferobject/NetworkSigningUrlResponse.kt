/*
 * Holds the signing URL read from the sign_url key of an API response; the URL stays null when the
 * response does not supply it.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSigningUrlResponse(
        @Expose
        @SerializedName("sign_url")
        var signUrl : String? = null
): ZSNetworkApiResponse()
