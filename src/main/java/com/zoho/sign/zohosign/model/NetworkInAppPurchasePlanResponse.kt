/*
 * Top-level Gson model of the in-app purchase plan reply, built on the shared API response type.
 * It nests the current plan and a list of NetworkSupportedPlan entries.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only currentPlan is nullable in the Kotlin type, and supportedPlans defaults to an empty mutable
 * list.
 */
@Keep
data class NetworkInAppPurchasePlanResponse(
    @a_2
    @c_2("currentPlan")
    val currentPlan: NetworkCurrentPlan?,
    @a_2
    @c_2("result")
    val result: String,
    @a_2
    @c_2("supportedPlans")
    val supportedPlans: MutableList<NetworkSupportedPlan> = mutableListOf()
): ZSNetworkApiResponse()
