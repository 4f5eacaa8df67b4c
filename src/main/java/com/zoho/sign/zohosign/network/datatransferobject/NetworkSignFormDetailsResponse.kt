/*
 * Holds a sign form details reply parsed by Gson, where the form itself comes from the "form_link"
 * key.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSignFormDetailsResponse constructor(
    @Expose @SerializedName("code") val code: Int,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("form_link") val details: NetworkSignForm
)
