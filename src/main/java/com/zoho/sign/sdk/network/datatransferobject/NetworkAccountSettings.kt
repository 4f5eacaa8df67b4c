/*
 * Holds the account settings object that Gson reads from the settings JSON, each field bound to
 * its snake_case key by @SerializedName. @Expose marks the fields for a Gson that honours that
 * annotation, and @Keep keeps the class from being shrunk or renamed. Every field defaults to null
 * except the cloud provider list, which defaults to empty.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAccountSettings(
    @Expose @SerializedName("signature_panel_settings") val signaturePanelSettings: NetworkSignaturePanelSettings? = null,
    @Expose @SerializedName("org_email") val orgEmail: String? = null,
    @Expose @SerializedName("authentication_modes") val authenticationModes:List<NetworkAuthenticationModes>? = null,
    @Expose @SerializedName("signer_settings") val signerSettings: NetworkSignerSettings? = null,
    @Expose @SerializedName("reminders_settings") val reminderSettings: NetworkReminderSettings? = null,
    @Expose @SerializedName("notification_settings") val notificationSettings: NetworkNotificationSettings? = null,
    @Expose @SerializedName("allowed_cloud_providers") val allowedCloudProviders:List<NetworkAllowedCloudProvider> = emptyList(),
    @Expose @SerializedName("request_default") val requestDefault: NetworkRequestDefault? = null,
    @Expose @SerializedName("time_zone") val timeZone: String? = null,
)
