/*
 * Holds two nullable strings mapped by Gson from action and condition_type, and each stays null
 * when its key is absent.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class VisibilityCriteria(
    @SerializedName("action")
    @Expose
    var action: String? = null,
    @SerializedName("condition_type")
    @Expose
    var conditionType: String? = null
)
