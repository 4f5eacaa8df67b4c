/*
 * Wraps the account settings object found under the settings key, on top of whatever BaseResponse
 * carries.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lc.BaseResponse

@Keep
data class NetworkAccountSettingsResponse(
    @SerializedName("settings")
    @Expose
    val settings: NetworkAccountSettings? = null
) : BaseResponse()
