/*
 * Immutable value holding one uploaded document's id, name, optional thumbnail, size and new-added
 * flag; every field has a default, so it can be built with no arguments.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Stops minification from removing or renaming this class and its fields.
 */
@Keep
data class DomainUploadedDocument(
    val documentId: String = "",
    val documentName: String = "",
    val thumbnail: String? = null,
    val documentSize: Long = 0L,
    val isNewlyAdded: Boolean = false
)
