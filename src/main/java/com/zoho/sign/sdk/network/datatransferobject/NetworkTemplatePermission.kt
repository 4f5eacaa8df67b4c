package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * delete and modify are strings that default to empty, while create, documentDraft and
 * documentSend are booleans that default to false.
 */
@Keep
data class NetworkTemplatePermission(
    @ExposedField
    @JsonKeyName("create")
    val create: Boolean = false,

    @ExposedField
    @JsonKeyName("delete")
    val delete: String = "",

    @ExposedField
    @JsonKeyName("document_draft")
    val documentDraft: Boolean = false,

    @ExposedField
    @JsonKeyName("document_send")
    val documentSend: Boolean = false,

    @ExposedField
    @JsonKeyName("modify")
    val modify: String = ""
)
