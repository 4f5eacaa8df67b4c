/*
 * Holds one user's account record that Gson reads from JSON: names, email, ids, photo and logo
 * URLs, license and role flags, and document counts. It nests profile details in
 * NetworkUserProfile and feature flags in NetworkFeatures. Each property maps to its JSON key
 * through SerializedName, imported as c_2.
 */
package com.zoho.sign.sdk.profile.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkUser (@field:c_2("user_email") var userEmail: String = "",
                        @field:c_2("payment_url") var paymentUrl: String = "",
                        @field:c_2("IAM_photo_url") var IAMPhotoUrl: String = "",
                        @field:c_2("logo_url") var logoUrl: String = "",
                        @field:c_2("is_owner") var isOwner: Boolean = false,
                        @field:c_2("license_type") var licenseType: String = "",
                        @field:c_2("branding") var branding: String = "",
                        @field:c_2("last_name") var lastName: String = "",
                        @field:c_2("language") var language: String = "",
                        @field:c_2("ZSOID") var ZSOID: String = "",
                        @field:c_2("is_admin") var isAdmin: Boolean = false,
                        @field:c_2("account_id") var accountId: String? = null,
                        @field:c_2("user_id") var userId: String = "",
                        @field:c_2("documents_used") var documentsUsed: Int = 0,
                        @field:c_2("photo_url") var photoUrl: String = "",
                        @field:c_2("no_of_documents") var noOfDocuments: Int,
                        @field:c_2("ZUID") var ZUID: String = "",
                        @field:c_2("first_name") var firstName: String = "",
                        @field:c_2("profile_details") var userProfile: NetworkUserProfile?,
                        @field:c_2("features") var features: NetworkFeatures?)
