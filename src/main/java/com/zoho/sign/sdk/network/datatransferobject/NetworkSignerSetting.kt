package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkSignerSetting(
    @ExposedField
    @JsonKeyName("allow_redirection")
    val isRedirectionAllowed: Boolean = false,

    @ExposedField
    @JsonKeyName("disable_download_pdf")
    val isDownloadPdfDisabled: Boolean = false,

    @ExposedField
    @JsonKeyName("allow_guest_suggestion_tooltip")
    val isGuestSuggestionTooltipAllowed: Boolean = false,

    @ExposedField
    @JsonKeyName("disable_sign_later")
    val isSignLaterDisabled: Boolean = false,

    @ExposedField
    @JsonKeyName("disable_forward")
    val isForwardDisabled: Boolean = false,

    @ExposedField
    @JsonKeyName("disable_send_email")
    val isSendEmailDisabled: Boolean = false,

    @ExposedField
    @JsonKeyName("redirect_pages")
    val redirectPages: NetworkRedirectPages? = null,

    @ExposedField
    @JsonKeyName("allowed_image_field_modes")
    val allowedImageFieldModes: NetworkAllowedImageFieldModes? = null
)
