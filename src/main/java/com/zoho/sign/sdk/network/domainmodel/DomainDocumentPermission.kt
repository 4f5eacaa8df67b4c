/*
 * Holds the correct, delete, draft and send permission values as strings.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainDocumentPermission(
    val correct: String = "",
    val delete: String = "",
    val draft: String = "",
    val send: String = ""
)
