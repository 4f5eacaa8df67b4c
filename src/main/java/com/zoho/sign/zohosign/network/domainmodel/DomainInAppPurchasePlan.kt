/*
 * Pairs the current plan with the supported plans, and maps the network plan response onto them by
 * copying fields one to one.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.network.datatransferobject.NetworkInAppPurchasePlanResponse

@Keep
data class DomainInAppPurchasePlan(
    val currentPlan: DomainCurrentPlan? = null,
    val supportedPlans: List<DomainSupportedPlan> = arrayListOf()
)


fun NetworkInAppPurchasePlanResponse.asDomainModel(): DomainInAppPurchasePlan {
    /**
     * currentPlan is always built, even when the response has none; in that case it holds all-null
     * fields instead of being null.
     */
    return DomainInAppPurchasePlan(
        currentPlan = DomainCurrentPlan(
            displayName = currentPlan?.displayName,
            iosPlanCode = currentPlan?.iosPlanCode,
            planCode = currentPlan?.planCode,
            source = currentPlan?.source
        ),
        supportedPlans = supportedPlans.map {
            // Supported plans keep the order of the response.
            DomainSupportedPlan(
                displayName = it.displayName,
                iosPlanCode = it.iosPlanCode,
                planCode = it.planCode,
                platform = it.platform
            )
        }
    )
}
