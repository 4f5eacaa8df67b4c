/*
 * Holds two host flags read from JSON through Gson.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both flags default to false, so a missing key reads as false.
 */
data class Host(

    @Expose
    @SerializedName("is_valid_host")
    var is_valid_host : Boolean = false,

    @Expose
    @SerializedName("is_active")
    var is_active : Boolean = false


)
