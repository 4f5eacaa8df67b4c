/*
 * Records which ways of making a signature the signing panel permits: uploading, typing or
 * drawing.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to false, so a settings object built without arguments allows none of the
 * three.
 */
@Keep
data class NetworkSignaturePanelSettings (
    @field:SerializedName(


        value = "allow_upload_signature")
    @field:Expose public val allowUploadSignature: Boolean = false,

    @field:SerializedName(


        value = "allow_type_signature")
    @field:Expose public val allowTypeSignature: Boolean = false,

    @field:SerializedName(


        value = "allow_draw_signature")
    @field:Expose public val allowDrawSignature: Boolean = false
)
