package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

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
