/*
 * Wraps the verification-type action object read from the JSON key "actions" in the SDK's common
 * response type.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An absent actions key keeps the empty default object rather than null.
 */
@Keep
data class NetworkActionsVerificationTypeResponse(

    @SerializedName("actions") var actions :NetworkActionVerificationType = NetworkActionVerificationType()

) : NetworkSignSDKApiResponse()
