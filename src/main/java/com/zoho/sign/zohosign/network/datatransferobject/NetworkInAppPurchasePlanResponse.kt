/*
 * Carries a purchase-plan reply: a result string, an optional current plan and a list of supported
 * plans, mapped by Gson through aliased annotation names.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkInAppPurchasePlanResponse(
    @JsonKeyName("currentPlan")
    @ExposedField
    val currentPlan: NetworkCurrentPlan?,

    @JsonKeyName("result")
    @ExposedField
    val result: String,

    @JsonKeyName("supportedPlans")
    @ExposedField
    val supportedPlans: List<NetworkSupportedPlan> = arrayListOf(),
) : ZSNetworkApiResponse()
