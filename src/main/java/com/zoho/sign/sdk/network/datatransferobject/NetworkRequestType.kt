package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * typeId defaults to an empty string and is never null. Description and name may be null.
 */
@Keep
data class NetworkRequestType(
    @a_2
    @c_2("request_type_description")
    var typeDescription: String? = null,
    @a_2
    @c_2("request_type_name")
    var typeName: String? = null,
    @a_2
    @c_2("request_type_id")
    var typeId: String = ""
)
