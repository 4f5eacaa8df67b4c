package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkSignFormDetailsResponse constructor(
    @ExposedField @JsonKeyName("code") val code: Int,
    @ExposedField @JsonKeyName("message") val message: String,
    @ExposedField @JsonKeyName("status") val status: String,
    @ExposedField @JsonKeyName("form_link") val details: NetworkSignForm
)
