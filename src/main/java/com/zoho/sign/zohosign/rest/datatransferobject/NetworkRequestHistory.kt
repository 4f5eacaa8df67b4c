/*
 * Describes one activity entry: who performed which operation on which request, when, and from
 * what IP address, device and coordinates. Gson fills each var from the snake_case key named in
 * its SerializedName annotation.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * performedAt and headerId are non-null Longs with no default, so code building this directly must
 * pass them. latitude and longitude default to 0.0, and requestStatus to an empty string.
 */
@Keep
data class NetworkRequestHistory(
    @Expose
    @SerializedName("request_status")
    var requestStatus: String = "",
    @Expose
    @SerializedName("performed_by_email")
    var performedByEmail: String? = null,
    @Expose
    @SerializedName("performed_at")
    var performedAt: Long,
    @Expose
    @SerializedName("request_type")
    var requestType: String?,
    @Expose
    @SerializedName("activity")
    var activity: String?,
    @Expose
    @SerializedName("operation_type")
    var operationType: String?,
    @Expose
    @SerializedName("ip_address")
    var ipAddress: String?,
    @Expose
    @SerializedName("owner_full_name")
    var ownerFullName: String?,
    @Expose
    @SerializedName("request_name")
    var requestName: String?,
    @Expose
    @SerializedName("action_id")
    var actionId: String?,
    @Expose
    @SerializedName("device_specs")
    var deviceSpecs: String?,
    @Expose
    @SerializedName("performed_by_name")
    var performedByName: String?,
    @Expose
    @SerializedName("request_id")
    var requestId: String?,
    @Expose
    @SerializedName("header_id")
    var headerId: Long,
    @Expose
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @Expose
    @SerializedName("longitude")
    var longitude: Double = 0.0,
)
