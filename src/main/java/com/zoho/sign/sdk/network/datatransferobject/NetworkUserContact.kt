package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only email is non-null; name and phoneNumber default to null.
 */
@Keep
data class NetworkUserContact (
    @c_2("email")
    var email: String = "",
    @c_2("name")
    var name: String? = null,
    @c_2("phone_number")
    var phoneNumber: String? = null
)
