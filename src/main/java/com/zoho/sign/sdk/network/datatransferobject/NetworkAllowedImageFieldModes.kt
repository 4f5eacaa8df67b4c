package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both modes default to false when not given, so neither upload nor capture is enabled unless set.
 */
@Keep
data class NetworkAllowedImageFieldModes (
    @a_2 @c_2("upload") val upload:Boolean = false ,
    @a_2 @c_2("capture") val capture : Boolean = false
)
