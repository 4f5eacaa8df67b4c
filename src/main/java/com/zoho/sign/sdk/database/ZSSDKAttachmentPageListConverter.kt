/*
 * Serializes attachment page lists to JSON text and back with Gson. A TypeToken keeps the generic
 * element type, which erasure would otherwise lose on decode.
 */
package com.zoho.sign.sdk.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ZSSDKTypeConverter {
    class ZSSDKAttachmentPageListConverter {
        fun dbAttachmentPageListToString(attachmentPageList: List<DatabaseAttachmentPageModel>?): String {
            val type = object : TypeToken<List<DatabaseAttachmentPageModel>>() {}.type
            // A null list is written as the JSON text null, not as an empty string.
            return Gson().toJson(attachmentPageList, type)
        }

        fun stringToDbAttachmentPageList(json: String?): List<DatabaseAttachmentPageModel>? {
            val type = object : TypeToken<List<DatabaseAttachmentPageModel>>() {}.type
            // Gson returns null for a null input string.
            return Gson().fromJson(json, type)
        }
    }
}
