package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Fields missing from the JSON keep their defaults, so createdTime stays -1 and documentList
 * empty; check these before use.
 */
@Keep
data class NetworkVersions(
    @ExposedField @JsonKeyName("version_id") var versionId: String = "",
    @ExposedField @JsonKeyName("version_number") var versionNo: Int = 0,
    @ExposedField @JsonKeyName("creator_name") var creatorName: String? = null,
    @ExposedField @JsonKeyName("creator_email") var creatorEmail: String? = null,
    @ExposedField @JsonKeyName("created_time") var createdTime: Long = -1,
    @ExposedField @JsonKeyName("document_ids") var documentList: List<NetworkDocument> = listOf()
)
