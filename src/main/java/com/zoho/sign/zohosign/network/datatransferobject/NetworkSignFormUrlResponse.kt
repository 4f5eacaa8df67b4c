/*
 * Carries the sign form URL read from the "sign_form_url" JSON key, which stays null when none is
 * set.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSignFormUrlResponse(

    @Expose
    @SerializedName("sign_form_url")
    var signFormUrl: String? = null

) : ZSNetworkApiResponse()
