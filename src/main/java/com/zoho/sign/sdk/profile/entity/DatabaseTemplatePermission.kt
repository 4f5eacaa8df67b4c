/*
 * Keeps template permission values: create, draft and send are booleans defaulting to false, while
 * delete and modify are strings defaulting to empty.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseTemplatePermission(
    val create: Boolean = false,
    val delete: String = "",
    val documentDraft: Boolean = false,
    val documentSend: Boolean = false,
    val modify: String = ""
)
