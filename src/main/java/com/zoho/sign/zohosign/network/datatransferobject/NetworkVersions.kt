/*
 * Gson model of one document version, holding its id, number, creator, creation time and
 * documents. documentIds has no default, so it must always be supplied.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults are an empty id, version 0, null creator fields and -1 for the created
 * time.
 */
@Keep
data class NetworkVersions(
    @field:Expose
    @SerializedName("version_id")
    var versionId: String = "",

    @field:Expose
    @SerializedName("version_number")
    var versionNo: Int = 0,

    @field:Expose
    @SerializedName("creator_name")
    var creatorName: String? = null,

    @field:Expose
    @SerializedName("creator_email")
    var creatorEmail: String? = null,

    @field:Expose
    @SerializedName("created_time")
    var createdTime: Long = -1L,

    @field:Expose
    @SerializedName("document_ids")
    var documentIds: List<NetworkDocument>,

    )
