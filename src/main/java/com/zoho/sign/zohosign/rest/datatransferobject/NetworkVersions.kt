/*
 * Describes one version entry in a JSON response: its id, number, creator, creation time and the
 * documents listed under document_ids.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Document

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Missing values default to empty text, 0 and -1; documentIds has no default, so every constructor
 * call must pass it.
 */
@Keep
data class NetworkVersions(
    @a_2
    @c_2("version_id")
    var versionId: String = "",

    @a_2
    @c_2("version_number")
    var versionNo: Int = 0,

    @a_2
    @c_2("creator_name")
    var creatorName: String? = null,

    @a_2
    @c_2("creator_email")
    var creatorEmail: String? = null,

    @a_2
    @c_2("created_time")
    var createdTime: Long = -1L,

    @a_2
    @c_2("document_ids")
    var documentIds: List<Document>,
)
