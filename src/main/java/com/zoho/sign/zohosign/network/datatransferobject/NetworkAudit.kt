package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * performedAt and headerId have no defaults, so every construction must supply them. latitude and
 * longitude default to 0.0, so a missing location reads the same as a real 0,0 point.
 */
@Keep
data class NetworkAudit(
    @c_2("request_status") @a_2 var requestStatus: String = "",
    @c_2("performed_by_email") @a_2 var performedByEmail: String? = null,
    @c_2("performed_at") @a_2 var performedAt: Long,
    @c_2("request_type") @a_2 var requestType: String?,
    @c_2("activity") @a_2 var activity: String?,
    @c_2("operation_type") @a_2 var operationType: String?,
    @c_2("ip_address") @a_2 var ipAddress: String?,
    @c_2("owner_full_name") @a_2 var ownerFullName: String?,
    @c_2("request_name") @a_2 var requestName: String?,
    @c_2("action_id") @a_2 var actionId: String?,
    @c_2("device_specs") @a_2 var deviceSpecs: String?,
    @c_2("performed_by_name") @a_2 var performedByName: String?,
    @c_2("request_id") @a_2 var requestId: String?,
    @c_2("header_id") @a_2 var headerId: Long,
    @c_2("latitude") @a_2 var latitude: Double = 0.0,
    @c_2("longitude") @a_2 var longitude: Double = 0.0
)
