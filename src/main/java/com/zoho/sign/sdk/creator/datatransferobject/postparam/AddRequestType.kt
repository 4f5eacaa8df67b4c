/*
 * Carries a request type's name and description under the JSON keys request_type_name and
 * request_type_description; @Expose only matters when Gson is set to skip unexposed fields.
 */
package com.zoho.sign.sdk.creator.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AddRequestType(
    @Expose
    @SerializedName("request_type_description")
    var typeDescription:String?=null,
    @Expose
    @SerializedName("request_type_name")
    var typeName:String?=null
)
