/*
 * Immutable template permission flags: create, draft and send are Booleans, while delete and
 * modify are Strings.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainTemplatePermission(
        val create: Boolean = false,
        val delete: String = "",
        val documentDraft: Boolean = false,
        val documentSend: Boolean = false,
        val modify: String = ""
)
