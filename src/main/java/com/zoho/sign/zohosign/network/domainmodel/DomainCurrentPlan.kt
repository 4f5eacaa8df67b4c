/*
 * Holds a current plan's display name, plan code, iOS plan code and source, all nullable.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainCurrentPlan(
    val displayName: String?,
    val iosPlanCode: String?,
    val planCode: String?,
    val source: String?
)
