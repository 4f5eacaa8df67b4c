/*
 * Holds one user's account data as a mutable data class: contact and photo URLs, owner and admin
 * flags, document counts, and nested profile, feature and organization models.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * noOfDocuments, profile, userProfile and features have no defaults, so every constructor call
 * must pass them, and only userProfile must be non-null.
 */
@Keep
data class DomainUser constructor(
    var userEmail: String? = null,
    var paymentUrl: String? = null,
    var iamPhotoUrl: String? = null,
    var logoUrl: String? = null,
    var isOwner: Boolean = false,
    var licenseType: String? = null,
    var branding: String? = null,
    var lastName: String? = null,
    var language: String? = null,
    var zsoid: String? = null,
    var isAdmin: Boolean = false,
    var accountId: String? = null,
    var userId: String? = null,
    var documentsUsed: Int = 0,
    var photoUrl: String? = null,
    var noOfDocuments: Int,
    var zuid: String? = null,
    var firstName: String? = null,
    var profile: DomainProfile?,
    var userProfile: DomainUserProfile,
    var features: DomainFeatures?,
    var organizations: List<DomainOrganization>? = null
)
