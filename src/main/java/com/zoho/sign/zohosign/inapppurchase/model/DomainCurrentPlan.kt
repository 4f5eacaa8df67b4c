/*
 * Immutable holder for a current plan's name, plan codes and source, all nullable.
 */
package com.zoho.sign.zohosign.inapppurchase.model

import androidx.annotation.Keep

@Keep
data class DomainCurrentPlan(
    val displayName:String?,
    val iosPlanCode:String?,
    val planCode:String?,
    val source:String?
)
