package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkAccountSettings(
    @ExposedField @JsonKeyName("signature_panel_settings") val signaturePanelSettings: NetworkSignaturePanelSettings? = null,
    @ExposedField @JsonKeyName("org_email") val orgEmail: String? = null,
    @ExposedField @JsonKeyName("authentication_modes") val authenticationModes:List<NetworkAuthenticationModes>? = null,
    @ExposedField @JsonKeyName("signer_settings") val signerSettings: NetworkSignerSettings? = null,
    @ExposedField @JsonKeyName("reminders_settings") val reminderSettings: NetworkReminderSettings? = null,
    @ExposedField @JsonKeyName("notification_settings") val notificationSettings: NetworkNotificationSettings? = null,
    @ExposedField @JsonKeyName("allowed_cloud_providers") val allowedCloudProviders:List<NetworkAllowedCloudProvider> = emptyList(),
    @ExposedField @JsonKeyName("request_default") val requestDefault: NetworkRequestDefault? = null,
    @ExposedField @JsonKeyName("time_zone") val timeZone: String? = null,
)
