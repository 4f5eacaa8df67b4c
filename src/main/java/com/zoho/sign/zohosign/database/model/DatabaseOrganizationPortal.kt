/*
 * Stored organization portal record, where createdTime, orgId and planId must be given and the
 * other fields default to false, empty or null.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseOrganizationPortal(
    var userTableId:String ?= null,
    var isAdmin:Boolean = false,
    var createdTime: Long,
    var orgId:String,
    var licenseType:String = "",
    var orgName:String = "",
    var isDefault:Boolean = false,
    var planId:Int,
    var planName:String ?= null,
)
