package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so either may be absent.
 */
@Keep
data class NetworkForms(
    @field:c_2("form_title") var formTitle:String ?= null,
    @field:c_2("form_id") var formId:String ?= null,
)
