/*
 * Holds the notification switches as Gson maps them, one Boolean per JSON key. Because every
 * parameter has a default, Kotlin emits a no-argument constructor that Gson can call, so a key
 * missing from the JSON leaves its switch false. Each field carries Expose, so all of them stay in
 * JSON even when Gson drops fields that lack it.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkNotificationSettings(
    @Expose
    @SerializedName("MyRequestCompleted")
    val myRequestCompleted: Boolean = false,
    @Expose
    @SerializedName("MyRequestRecalled")
    val myRequestRecalled: Boolean = false,
    @Expose
    @SerializedName("MyRequestSigned")
    val myRequestSigned: Boolean = false,
    @Expose
    @SerializedName("MyRequestRejected")
    val myRequestRejected: Boolean = false,
    @Expose
    @SerializedName("RequestCompleted")
    val requestCompleted: Boolean = false,
    @Expose
    @SerializedName("RequestRecalled")
    val requestRecalled: Boolean = false,
    @Expose
    @SerializedName("RequestSigned")
    val requestSigned: Boolean = false,
    @Expose
    @SerializedName("RequestRejected")
    val requestRejected: Boolean = false,
    @Expose
    @SerializedName("email_notification")
    val emailNotification: Boolean = false,
    @Expose
    @SerializedName("RequestApproved")
    val requestApproved: Boolean = false,
)
