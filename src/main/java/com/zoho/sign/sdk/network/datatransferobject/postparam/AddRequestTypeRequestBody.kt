package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Post param model class for add request type API
 */
@Keep
internal data class AddRequestTypeRequestBody(
    @SerializedName("request_types")
    val requestTypes: AddRequestType? = null
)
