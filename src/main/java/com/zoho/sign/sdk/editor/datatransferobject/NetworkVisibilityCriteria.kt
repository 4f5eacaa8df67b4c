/*
 * Gson model of a visibility criterion, read from the JSON keys action and condition_type.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when its key is missing from the JSON.
 */
@Keep
internal data class NetworkVisibilityCriteria (

    @SerializedName("action") @Expose var action: String? = null,
    @SerializedName("condition_type") @Expose var conditionType: String? = null
)
