package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Each flag defaults to false, so constructing without arguments permits no upload, typed or drawn
 * signature.
 */
@Keep
data class NetworkSignaturePanelSettings (
    @field:JsonKeyName(


        value = "allow_upload_signature")
    @field:ExposedField public val allowUploadSignature: Boolean = false,

    @field:JsonKeyName(


        value = "allow_type_signature")
    @field:ExposedField public val allowTypeSignature: Boolean = false,

    @field:JsonKeyName(


        value = "allow_draw_signature")
    @field:ExposedField public val allowDrawSignature: Boolean = false
)
