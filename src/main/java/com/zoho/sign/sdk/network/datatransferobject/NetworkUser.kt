package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept so shrinking tools leave the class and its members intact. Most properties default to an
 * empty string, false, 0 or null, so a caller can build one with few arguments. noOfDocuments,
 * profile, userProfile and features have no default and must always be passed, though the last
 * three may be null. As a data class with var properties, its equals and hashCode cover every
 * constructor property and change when one is reassigned.
 */
@Keep
data class NetworkUser(@a_2 @c_2("user_email")
                                 var userEmail: String="",
                                 @a_2 @c_2("payment_url")
                                 var paymentUrl: String="",
                                 @a_2 @c_2("IAM_photo_url")
                                 var IAMPhotoUrl: String="",
                                 @a_2 @c_2("logo_url")
                                 var logoUrl: String="",
                                 @a_2 @c_2("is_owner")
                                 var isOwner: Boolean=false,
                                 @a_2 @c_2("license_type")
                                 var licenseType: String="",
                                 @a_2 @c_2("branding")
                                 var branding: String="",
                                 @a_2 @c_2("last_name")
                                 var lastName: String="",
                                 @a_2 @c_2("language")
                                 var language: String="",
                                 @a_2 @c_2("ZSOID")
                                 var ZSOID: String="",
                                 @a_2 @c_2("is_admin")
                                 var isAdmin: Boolean=false,
                                 @a_2 @c_2("account_id")
                                 var accountId: String?=null,
                                 @a_2 @c_2("user_id")
                                 var userId: String="",
                                 @a_2 @c_2("documents_used")
                                 var documentsUsed: Int=0,
                                 @a_2 @c_2("photo_url")
                                 var photoUrl: String="",
                                 @a_2 @c_2("no_of_documents")
                                 var noOfDocuments: Int,
                                 @a_2 @c_2("ZUID")
                                 var ZUID: String ="",
                                 @a_2 @c_2("first_name")
                                 var firstName: String="",
                                 @a_2 @c_2("profile")
                                 var profile: NetworkProfile?,
                                 @a_2 @c_2("profile_details")
                                 var userProfile: NetworkUserProfile?,
                                 @a_2 @c_2("features")
                                 var features: NetworkFeatures?,
                                 @a_2 @c_2("organizations")
                                 var organizations: List<NetworkOrganization> ?= null,
    )
