/*
 * Carries one document version parsed from JSON (its id, number, creator, creation time and
 * documents), with each field bound to a snake_case key.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves values such as -1 for the creation time.
 */
@Keep
data class NetworkVersions(
    @Expose @SerializedName("version_id") var versionId: String = "",
    @Expose @SerializedName("version_number") var versionNo: Int = 0,
    @Expose @SerializedName("creator_name") var creatorName: String? = null,
    @Expose @SerializedName("creator_email") var creatorEmail: String? = null,
    @Expose @SerializedName("created_time") var createdTime: Long = -1,
    @Expose @SerializedName("document_ids") var documentList: List<NetworkDocument> = listOf()
)
