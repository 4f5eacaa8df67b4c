/*
 * Immutable record of one cloud provider's settings, with a default for every field, so it builds
 * with no arguments.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseRequestAllowedCloudProvider(

    val certType : Int = 0 ,
    val allowRemoteSigners : Boolean = false ,
    val cloudProviderName : String? = null,
    val cloudProviderId : Int = 0,
    val allowOrgUsers : Boolean = false,
    val iconUrl: String = ""

)
