/*
 * Holds the show_warning flag, which stays null when the JSON omits the key.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTrustRequesterSettings(

    @SerializedName("show_warning")
    var showWarning: Boolean? = null,

    )
