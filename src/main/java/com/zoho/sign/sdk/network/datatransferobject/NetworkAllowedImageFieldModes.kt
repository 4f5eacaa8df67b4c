package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

/**
 * Both modes default to false when not given, so neither upload nor capture is enabled unless set.
 */
@Keep
data class NetworkAllowedImageFieldModes (
    @a_2 @c_2("upload") val upload:Boolean = false ,
    @a_2 @c_2("capture") val capture : Boolean = false
)
