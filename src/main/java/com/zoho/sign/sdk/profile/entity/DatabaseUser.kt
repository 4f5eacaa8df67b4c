/*
 * Holds a user's account, license, branding, name and document-count fields, plus nested profile
 * and feature objects, in one mutable data class; only profile and userProfile have no defaults,
 * so callers must pass both.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class DatabaseUser(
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
    var noOfDocuments: Int = -1,
    var ZUID: String = "",
    var firstName: String? = null,
    var profile: DatabaseProfile?,
    var userProfile: DatabaseUserProfile,
    var features: DatabaseFeatures? = null
)
