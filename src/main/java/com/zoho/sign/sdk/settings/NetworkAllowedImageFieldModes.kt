/*
 * Two flags for whether an image field may be filled by upload or by capture, each false when
 * absent.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAllowedImageFieldModes(
    @SerializedName("upload")
    @Expose
    val upload: Boolean = false,

    @SerializedName("capture")
    @Expose
    val capture: Boolean = false
)
