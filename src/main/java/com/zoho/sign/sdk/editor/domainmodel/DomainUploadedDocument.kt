/*
 * Immutable uploaded-document record; every field has a default, so an instance can be built with
 * no arguments.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainUploadedDocument(
    val documentId : String = "",
    val documentName : String = "",
    val thumbnail : String? = null,
    val documentSize: Long = 0,
    val isNewlyAdded: Boolean = false
)
