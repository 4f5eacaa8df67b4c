/*
 * Mutable record of one cloud provider's credit costs, user access flags and icon.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Only cloudProviderName lacks a default; -1 marks an unset type or id.
 */
@Keep
data class DomainCloudProvider(
    var certificateType: Int = -1,
    var creditsForSigning: Int = 0,
    var allowedForSigners: Boolean = false,
    var allowRemoteSigners: Boolean = false,
    var allowOrgUsers: Boolean = false,
    var cloudProviderName: String,
    var cloudProviderId: Int = -1,
    var creditsForAccountCreation: Int = 0,
    var iconUrl: String = "",
    var allowedAccess: Boolean = false
)
