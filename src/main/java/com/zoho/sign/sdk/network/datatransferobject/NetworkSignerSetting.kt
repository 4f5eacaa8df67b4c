/*
 * Holds a signer's permissions for a document, read from or written to JSON by Gson, with each
 * property bound to the snake_case key named in its @SerializedName. Every flag defaults to false
 * and both nested objects default to null when not given.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSignerSetting(
    @Expose
    @SerializedName("allow_redirection")
    val isRedirectionAllowed: Boolean = false,

    @Expose
    @SerializedName("disable_download_pdf")
    val isDownloadPdfDisabled: Boolean = false,

    @Expose
    @SerializedName("allow_guest_suggestion_tooltip")
    val isGuestSuggestionTooltipAllowed: Boolean = false,

    @Expose
    @SerializedName("disable_sign_later")
    val isSignLaterDisabled: Boolean = false,

    @Expose
    @SerializedName("disable_forward")
    val isForwardDisabled: Boolean = false,

    @Expose
    @SerializedName("disable_send_email")
    val isSendEmailDisabled: Boolean = false,

    @Expose
    @SerializedName("redirect_pages")
    val redirectPages: NetworkRedirectPages? = null,

    @Expose
    @SerializedName("allowed_image_field_modes")
    val allowedImageFieldModes: NetworkAllowedImageFieldModes? = null
)
