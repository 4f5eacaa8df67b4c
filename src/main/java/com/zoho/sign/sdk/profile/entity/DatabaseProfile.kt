/*
 * Describes a stored profile by its ID, name, optional description, default flag and permissions.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * Every field has a default, so the class can be built with no arguments.
 */
@Keep
data class DatabaseProfile(
    val description: String?= null,
    val isDefault: Boolean = false,
    val profileId: String = "",
    val profileName: String = "",
    val permissions: DatabasePermissions? = null
)
