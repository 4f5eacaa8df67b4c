/*
 * Tells whether an image field may be filled by uploading an image, by capturing one, or both.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves that mode off.
 */
@Keep
data class NetworkAllowedImageFieldModes (
    @Expose @SerializedName("upload") val upload:Boolean = false ,
    @Expose @SerializedName("capture") val capture : Boolean = false
)
