/*
 * Holds signer-facing settings as read from the network, binding each property to a snake_case
 * JSON key through SerializedName. Expose marks the fields that Gson reads and writes when it is
 * built to exclude unannotated fields. The nested redirect pages and image field modes default to
 * null, the flags to false and the attachment visibility code to 0.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this reflectively read class.
 */
@Keep
data class NetworkSignerSettings(
    @Expose
    @SerializedName("allow_redirection")
    val allowRedirection: Boolean = false,
    @Expose
    @SerializedName("recipient_attachments_visible_to")
    val recipientAttachmentVisibleTo: Int = 0,
    @Expose
    @SerializedName("disable_download_pdf")
    val disableDownloadPdf: Boolean = false,
    @Expose
    @SerializedName("allow_guest_suggestion_tooltip")
    val allowGuestSuggestionToolTip: Boolean = false,
    @Expose
    @SerializedName("disable_sign_later")
    val disableSignLater: Boolean = false,
    @Expose
    @SerializedName("redirect_pages")
    val redirectPages: NetworkRedirectPages? = null,
    @Expose
    @SerializedName("disable_forward")
    val disableForward: Boolean = false,
    @Expose
    @SerializedName("disable_send_email")
    val disableSendEmail: Boolean = false,
    @Expose
    @SerializedName("allowed_image_field_modes")
    val allowedImageFieldModes: NetworkAllowedImageFieldModes? = null
)
