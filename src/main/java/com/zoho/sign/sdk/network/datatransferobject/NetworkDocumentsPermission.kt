/*
 * Holds four document permission values, correct, delete, draft and send, read by Gson as strings;
 * each defaults to an empty string when its key is missing.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocumentsPermission(
    @Expose
    @SerializedName("correct")
    val correct: String = "",
    @Expose
    @SerializedName("delete")
    val delete: String = "",
    @Expose
    @SerializedName("draft")
    val draft: String = "",
    @Expose
    @SerializedName("send")
    val send: String = ""
)
