package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * showWarning stays null unless set, which differs from an explicit false.
 */
@Keep
data class NetworkTrustRequesterSettings(

    @c_2("show_warning")
    var showWarning: Boolean? = null,

    )
