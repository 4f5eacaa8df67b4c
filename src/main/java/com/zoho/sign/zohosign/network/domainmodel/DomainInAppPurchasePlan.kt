package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

/**
 * By default there is no current plan and the supported list is empty, never null.
 */
@Keep
data class DomainInAppPurchasePlan(
    val currentPlan: DomainCurrentPlan? = null,
    val supportedPlans: List<DomainSupportedPlan> = arrayListOf()
)
