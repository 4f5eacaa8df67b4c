/*
 * Carries a visibility criterion's action and condition type, read by Gson from snake_case JSON
 * keys.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All-default parameters give Gson a no-argument constructor.
 */
@Keep
data class NetworkVisibilityCriteria(
        @Expose
        @SerializedName("action")
        var action : String? = null,
        @Expose
        @SerializedName("condition_type")
        var conditionType : String? = null
)
