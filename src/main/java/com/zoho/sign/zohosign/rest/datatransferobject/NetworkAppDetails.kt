/*
 * Holds the app details that Gson maps from the JSON: the minimum Android build and the update
 * message, both as nullable strings.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAppDetails (
    @SerializedName("android_min_build")
    @Expose
    var androidMinBuild: String? = null,

    @SerializedName("android_update_msg")
    @Expose
    var androidUpdateMsg: String? = null
)
