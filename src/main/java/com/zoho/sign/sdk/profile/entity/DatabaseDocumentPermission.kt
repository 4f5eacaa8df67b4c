/*
 * Holds four permission values as strings, each empty by default.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseDocumentPermission(
    val correct: String = "",
    val delete: String = "",
    val draft: String = "",
    val send: String = ""
)
