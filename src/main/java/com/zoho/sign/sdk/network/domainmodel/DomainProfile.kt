/*
 * Describes a profile and its optional permissions; every parameter has a default, so it can be
 * built without arguments.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainProfile(val description: String? = null, val isDefault: Boolean = false, val profileId:String = "" , val profileName:String = "", val permissions: DomainPermissions? = null)
