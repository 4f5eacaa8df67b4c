package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * pageContext has no default, so every caller must pass one, possibly null.
 */
@Keep
data class PendingDocRequestBody(
    @JsonKeyName("page_context") var pageContext : PendingDocPageContextRequestBody?
)
