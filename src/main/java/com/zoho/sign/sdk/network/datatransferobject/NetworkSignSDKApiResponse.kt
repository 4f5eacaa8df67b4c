/*
 * Holds the code, message and status of an API reply. Every property has a default, so response
 * types extend it through its no-argument constructor, and the "code" key lands in errorCode.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
open class NetworkSignSDKApiResponse (
    @field:SerializedName(


        value = "code")
    @field:Expose var errorCode: Int=0,

    @field:SerializedName(


        value = "message")
    @field:Expose var message: String?="",

    @field:SerializedName(


        value = "status")
    @field:Expose var status: String=""


)
