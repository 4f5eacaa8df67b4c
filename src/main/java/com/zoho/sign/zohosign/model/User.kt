/*
 * Describes a user account as Gson reads it from JSON: identity IDs, email and names, photo and
 * logo URLs, owner and admin flags, licence and document counts, and nested profile and feature
 * objects. Every field has both Expose and SerializedName, so the JSON keys come from the
 * annotations rather than the property names.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Kotlin also makes a no-argument constructor; Gson can call it,
 * and keys missing from the JSON then keep these defaults, such as "" or 0.
 */
data class User(
    @a_2
    @c_2("user_email")
    var user_email: String = "",
    @a_2
    @c_2("payment_url")
    var payment_url: String? = null,
    @a_2
    @c_2("IAM_photo_url")
    var IAM_photo_url: String? = null,
    @a_2
    @c_2("logo_url")
    var logo_url: String? = null,
    @a_2
    @c_2("is_owner")
    var is_owner: Boolean = false,
    @a_2
    @c_2("license_type")
    var license_type: String? = null,
    @a_2
    @c_2("branding")
    var branding: String? = null,
    @a_2
    @c_2("last_name")
    var last_name: String? = null,
    @a_2
    @c_2("language")
    var language: String? = null,
    @a_2
    @c_2("ZSOID")
    var ZSOID: String? = null,
    @a_2
    @c_2("is_admin")
    var is_admin: Boolean = false,
    @a_2
    @c_2("account_id")
    var account_id: String? = null,
    @a_2
    @c_2("user_id")
    var user_id: String = "",
    @a_2
    @c_2("documents_used")
    var documents_used: Int = 0,
    @a_2
    @c_2("photo_url")
    var photo_url: String? = null,
    @a_2
    @c_2("no_of_documents")
    var no_of_documents: Int = 0,
    @a_2
    @c_2("ZUID")
    var ZUID: String = "",
    @a_2
    @c_2("first_name")
    var first_name: String? = null,
    @a_2
    @c_2("profile_details")
    var profile_details: UserProfile? = null,
    @a_2
    @c_2("features")
    var features: Features? = null
)
