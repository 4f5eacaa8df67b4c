/*
 * Each field has a default, so JSON missing any key still decodes into preferences.
 */
package com.zoho.sign.zohosign.datastore.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserPreferences(
    val accountId: String? = null,
    val userId: String? = null,
    val appLockPin: String? = null,
    val isAdmin: Boolean = false
)
