/*
 * Gson fills both nullable fields from JSON and leaves them null when a key is absent. The minimum
 * build arrives as text, not a number.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAppDetails(
    @Expose @SerializedName("android_min_build")
    var androidMinBuild:String? = null,
    @Expose @SerializedName("android_update_msg")
    var androidUpdateMessage:String? = null
)
