package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network model for a request type
 *
 * @property typeDescription Description of the request type
 * @property typeName Name of the request type
 * @property typeId Unique identifier for the request type
 */
@Keep
data class NetworkRequestType(
    @field:a_2
    @c_2("request_type_description")
    var typeDescription: String? = null,
    @field:a_2
    @c_2("request_type_name")
    var typeName: String? = null,
    @field:a_2
    @c_2("request_type_id")
    var typeId: String = ""
)
