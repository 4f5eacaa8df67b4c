/*
 * Describes one received request as Gson reads it from the list response, with each JSON key bound
 * to a Kotlin property by @SerializedName. NetworkMyRequestListResponse holds a list of these, and
 * its mapping functions copy them field by field into database and domain models.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkMyRequest(
    @field:SerializedName("ishost")
    @field:Expose
    var isHost:Boolean = false,
    @field:SerializedName("request_status")
    @field:Expose
    var requestStatus : String="",
    @field:SerializedName("document_ids")
    @field:Expose
    var documentIds:List<NetworkMyDocument> = mutableListOf(),
    @field:SerializedName("action_type")
    @field:Expose
    var actionType : String = "",
    @field:SerializedName("sign_id")
    @field:Expose
    var signId:String="",
    @field:SerializedName("sign_ids")
    @field:Expose
    var signIds:ArrayList<NetworkSignId> = arrayListOf(),
    @field:SerializedName("my_status")
    @field:Expose
    var myStatus:String="",
    @field:SerializedName("received_request_id")
    @field:Expose
    var myRequestId : String = "",
    @field:SerializedName("requester_email")
    @field:Expose
    var requesterEmail:String="",
    @field:SerializedName("request_name")
    @field:Expose
    var requestName:String="",
    @field:SerializedName("requested_time")
    @field:Expose
    var requestedTime:Long=0,
    @field:SerializedName("action_time")
    @field:Expose
    var actionTime:Long=0,
    @field:SerializedName("is_expired")
    @field:Expose
    var isExpired:Boolean=false,
    @field:SerializedName("request_type_name")
    @field:Expose
    var requestTypeName:String="",
    @field:SerializedName("org_name")
    @field:Expose
    var orgName:String="",
    @field:SerializedName("expire_by")
    @field:Expose
    var expireBy:Long = 0,
    @field:SerializedName("requester_name")
    @field:Expose
    var requesterName:String="",
    @field:SerializedName("is_expiring")
    @field:Expose
    var isExpiring:Boolean = false,
    @field:SerializedName("notes")
    @field:Expose
    var notes:String = "",
    @field:SerializedName("private_notes")
    @field:Expose
    var privateNotes:String =""
)
