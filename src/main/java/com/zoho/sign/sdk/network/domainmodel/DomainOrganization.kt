/*
 * Holds one organization's details; the admin and default flags start as false, and planName may
 * be null.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainOrganization(
    var isAdmin: Boolean = false,
    var createdTime:Long,
    var orgId:String,
    var licenseType: String,
    var orgName: String,
    var isDefault: Boolean = false,
    var planId:Int,
    var planName:String?
)
