/*
 * Holds one entry of a signing-request list as decoded by Gson, keyed by the snake_case JSON
 * names. Every constructor parameter has a default, so Kotlin also emits a parameterless
 * constructor that Gson can use; keys absent from the JSON then keep these defaults. The nested
 * types, SignId, NetworkDocument and Action, are decoded into their lists.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Action
import com.zoho.sign.zohosign.model.SignId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkMyRequest(
    @SerializedName("my_request_id")
    @Expose
    val myRequestId: String = "",
    @SerializedName("ishost")
    @Expose
    val isHost: Boolean = false,
    @SerializedName("request_status")
    @Expose
    val requestStatus: String = "",
    @SerializedName("action_type")
    @Expose
    val actionType: String = "",
    @SerializedName("sign_id")
    @Expose
    val signId: String = "",
    @SerializedName("sign_ids")
    @Expose
    var sign_ids: List<SignId> = emptyList(),
    @SerializedName("my_status")
    @Expose
    val myStatus: String = "",
    @SerializedName("requester_email")
    @Expose
    val requesterEmail: String = "",
    @SerializedName("request_name")
    @Expose
    val requestName: String = "",
    @SerializedName("requested_time")
    @Expose
    val requestedTime: Long = 0,
    @SerializedName("action_time")
    @Expose
    val actionTime: Long = 0,
    @SerializedName("is_expired")
    @Expose
    val isExpired: Boolean = false,
    @SerializedName("request_type_name")
    @Expose
    val requestTypeName: String = "",
    @SerializedName("org_name")
    @Expose
    val orgName: String = "",
    @SerializedName("expire_by")
    @Expose
    val expireBy: Long = 0,
    @SerializedName("requester_name")
    @Expose
    val requesterName: String = "",
    @SerializedName("is_expiring")
    @Expose
    val isExpiring: Boolean = false,
    @SerializedName("document_ids")
    @Expose
    val documentIds: List<NetworkDocument> = emptyList(),
    @SerializedName("actions")
    @Expose
    var actions: ArrayList<Action>? = ArrayList()
)
