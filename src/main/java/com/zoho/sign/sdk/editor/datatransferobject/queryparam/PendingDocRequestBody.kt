/*
 * Nests page context under "page_context"; it has no default, so callers must pass one.
 */
package com.zoho.sign.sdk.editor.datatransferobject.queryparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PendingDocRequestBody(
    @SerializedName("page_context")
    var pageContext: PageContextRequestBody?
)
