/*
 * Describes one audit activity record read from or written as JSON. Each property is bound to a
 * snake_case key through SerializedName, and Expose marks it for a Gson instance that only handles
 * exposed fields.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or removing these fields, which Gson reaches by
 * reflection. performedAt and headerId are non-null Longs with no default, so Kotlin callers must
 * pass them. latitude and longitude default to 0.0.
 */
@Keep
data class NetworkAudit(
    @SerializedName("request_status") @Expose var requestStatus: String = "",
    @SerializedName("performed_by_email") @Expose var performedByEmail: String? = null,
    @SerializedName("performed_at") @Expose var performedAt: Long,
    @SerializedName("request_type") @Expose var requestType: String?,
    @SerializedName("activity") @Expose var activity: String?,
    @SerializedName("operation_type") @Expose var operationType: String?,
    @SerializedName("ip_address") @Expose var ipAddress: String?,
    @SerializedName("owner_full_name") @Expose var ownerFullName: String?,
    @SerializedName("request_name") @Expose var requestName: String?,
    @SerializedName("action_id") @Expose var actionId: String?,
    @SerializedName("device_specs") @Expose var deviceSpecs: String?,
    @SerializedName("performed_by_name") @Expose var performedByName: String?,
    @SerializedName("request_id") @Expose var requestId: String?,
    @SerializedName("header_id") @Expose var headerId: Long,
    @SerializedName("latitude") @Expose var latitude: Double = 0.0,
    @SerializedName("longitude") @Expose var longitude: Double = 0.0
)
