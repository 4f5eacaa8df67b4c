/*
 * Holds one plan's display name, plan codes and platform, each nullable.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

/**
 * Tells code shrinkers not to remove or rename this class.
 */
@Keep
data class DomainSupportedPlan(val displayName:String?, val iosPlanCode:String?, val planCode:String?, val platform:String?)
