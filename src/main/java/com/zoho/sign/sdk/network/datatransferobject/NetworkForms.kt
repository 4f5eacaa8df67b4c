/*
 * Carries a form's title and id from JSON; both are nullable and stay null when their key is
 * absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkForms(
    @field:SerializedName("form_title") var formTitle:String ?= null,
    @field:SerializedName("form_id") var formId:String ?= null,
)
