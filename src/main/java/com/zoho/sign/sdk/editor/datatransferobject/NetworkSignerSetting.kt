package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.settings.NetworkAllowedImageFieldModes
import com.zoho.sign.sdk.settings.NetworkRedirectPages

/**
 * Data class representing the network signer settings for a document.
 * 
 * This class contains configuration options and restrictions that apply to the
 * signing process, including redirection settings, download permissions,
 * and allowed signing methods.
 * 
 * @property isRedirectionAllowed Whether redirection is allowed during signing (default: false)
 * @property isDownloadPdfDisabled Whether PDF download is disabled (default: false)
 * @property isGuestSuggestionTooltipAllowed Whether guest suggestion tooltip is allowed (default: false)
 * @property isSignLaterDisabled Whether sign later option is disabled (default: false)
 * @property isForwardDisabled Whether forward option is disabled (default: false)
 * @property isSendEmailDisabled Whether send email option is disabled (default: false)
 * @property redirectPages Redirect pages configuration (nullable)
 * @property allowedImageFieldModes Allowed image field modes for the signer (nullable)
 * 
 * @see NetworkRedirectPages
 * @see NetworkAllowedImageFieldModes
 */
@Keep
data class NetworkSignerSetting(
    @Expose @SerializedName("allow_redirection") val isRedirectionAllowed: Boolean = false,
    @Expose @SerializedName("disable_download_pdf") val isDownloadPdfDisabled: Boolean = false,
    @Expose @SerializedName("allow_guest_suggestion_tooltip") val isGuestSuggestionTooltipAllowed: Boolean = false,
    @Expose @SerializedName("disable_sign_later") val isSignLaterDisabled: Boolean = false,
    @Expose @SerializedName("disable_forward") val isForwardDisabled: Boolean = false,
    @Expose @SerializedName("disable_send_email") val isSendEmailDisabled: Boolean = false,
    @Expose @SerializedName("redirect_pages") val redirectPages: NetworkRedirectPages? = null,
    @Expose @SerializedName("allowed_image_field_modes") val allowedImageFieldModes: NetworkAllowedImageFieldModes? = null,

    )
