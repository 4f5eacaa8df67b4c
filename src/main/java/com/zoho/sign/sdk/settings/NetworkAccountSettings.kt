/*
 * Holds the account-level settings that Gson reads from the response's settings object: nested
 * signature panel, signer, reminder, notification and request-default blocks, plus the
 * organisation email, time zone and permitted cloud providers.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a key missing from the JSON leaves its property null, or an
 * empty list for allowedCloudProviders.
 */
@Keep
data class NetworkAccountSettings(
    @SerializedName("signature_panel_settings")
    @Expose
    val signaturePanelSettings: NetworkSignaturePanelSettings? = null,

    @SerializedName("org_email")
    @Expose
    val orgEmail: String? = null,

    @SerializedName("signer_settings")
    @Expose
    val signerSettings: NetworkSignerSettings? = null,

    @SerializedName("reminders_settings")
    @Expose
    val reminderSettings: NetworkReminderSettings? = null,

    @SerializedName("notification_settings")
    @Expose
    val notificationSettings: NetworkNotificationSettings? = null,

    @SerializedName("allowed_cloud_providers")
    @Expose
    val allowedCloudProviders: List<NetworkAllowedCloudProvider> = emptyList(),

    @SerializedName("request_default")
    @Expose
    val requestDefault: NetworkRequestDefault? = null,

    @SerializedName("time_zone")
    @Expose
    val timeZone: String? = null
)
