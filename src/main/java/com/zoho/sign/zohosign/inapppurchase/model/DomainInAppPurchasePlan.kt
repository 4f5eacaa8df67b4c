/*
 * Groups an optional current plan with its supported plans, defaulting to null and an empty list.
 */
package com.zoho.sign.zohosign.inapppurchase.model

import androidx.annotation.Keep

@Keep
data class DomainInAppPurchasePlan(
    val currentPlan:DomainCurrentPlan?=null,
    val supportedPlans:List<DomainSupportedPlan> = arrayListOf<DomainSupportedPlan>()
)
