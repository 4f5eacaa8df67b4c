package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each permission is a String that defaults to empty, not a Boolean.
 */
@Keep
data class NetworkDocumentsPermission(
    @a_2
    @c_2("correct")
    val correct: String = "",
    @a_2
    @c_2("delete")
    val delete: String = "",
    @a_2
    @c_2("draft")
    val draft: String = "",
    @a_2
    @c_2("send")
    val send: String = ""
)
