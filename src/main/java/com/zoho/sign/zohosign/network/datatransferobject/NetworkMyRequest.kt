package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkMyRequest(
    @field:JsonKeyName("ishost")
    @field:ExposedField
    var isHost:Boolean = false,
    @field:JsonKeyName("request_status")
    @field:ExposedField
    var requestStatus : String="",
    @field:JsonKeyName("document_ids")
    @field:ExposedField
    var documentIds:List<NetworkMyDocument> = mutableListOf(),
    @field:JsonKeyName("action_type")
    @field:ExposedField
    var actionType : String = "",
    @field:JsonKeyName("sign_id")
    @field:ExposedField
    var signId:String="",
    @field:JsonKeyName("sign_ids")
    @field:ExposedField
    var signIds:ArrayList<NetworkSignId> = arrayListOf(),
    @field:JsonKeyName("my_status")
    @field:ExposedField
    var myStatus:String="",
    @field:JsonKeyName("received_request_id")
    @field:ExposedField
    var myRequestId : String = "",
    @field:JsonKeyName("requester_email")
    @field:ExposedField
    var requesterEmail:String="",
    @field:JsonKeyName("request_name")
    @field:ExposedField
    var requestName:String="",
    @field:JsonKeyName("requested_time")
    @field:ExposedField
    var requestedTime:Long=0,
    @field:JsonKeyName("action_time")
    @field:ExposedField
    var actionTime:Long=0,
    @field:JsonKeyName("is_expired")
    @field:ExposedField
    var isExpired:Boolean=false,
    @field:JsonKeyName("request_type_name")
    @field:ExposedField
    var requestTypeName:String="",
    @field:JsonKeyName("org_name")
    @field:ExposedField
    var orgName:String="",
    @field:JsonKeyName("expire_by")
    @field:ExposedField
    var expireBy:Long = 0,
    @field:JsonKeyName("requester_name")
    @field:ExposedField
    var requesterName:String="",
    @field:JsonKeyName("is_expiring")
    @field:ExposedField
    var isExpiring:Boolean = false,
    @field:JsonKeyName("notes")
    @field:ExposedField
    var notes:String = "",
    @field:JsonKeyName("private_notes")
    @field:ExposedField
    var privateNotes:String =""
)
