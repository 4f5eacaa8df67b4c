package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Open so response classes inherit these fields; JSON code lands in errorCode, default 0.
 */
@Keep
open class NetworkSignSDKApiResponse (
    @field:JsonKeyName(


        value = "code")
    @field:ExposedField var errorCode: Int=0,

    @field:JsonKeyName(


        value = "message")
    @field:ExposedField var message: String?="",

    @field:JsonKeyName(


        value = "status")
    @field:ExposedField var status: String=""


)
