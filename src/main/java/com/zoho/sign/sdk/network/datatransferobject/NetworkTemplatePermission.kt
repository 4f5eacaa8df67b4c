/*
 * Gson-bound template permissions: create, document_draft and document_send are Booleans
 * defaulting to false, while delete and modify are Strings defaulting to empty.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplatePermission(
    @Expose
    @SerializedName("create")
    val create: Boolean = false,

    @Expose
    @SerializedName("delete")
    val delete: String = "",

    @Expose
    @SerializedName("document_draft")
    val documentDraft: Boolean = false,

    @Expose
    @SerializedName("document_send")
    val documentSend: Boolean = false,

    @Expose
    @SerializedName("modify")
    val modify: String = ""
)
