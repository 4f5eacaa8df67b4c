/*
 * Gson model for one contact: email defaults to an empty string, while name and phone number may
 * be null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkUserContact (
    @SerializedName("email")
    var email: String = "",
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null
)
