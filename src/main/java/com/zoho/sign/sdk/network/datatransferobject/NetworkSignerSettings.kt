package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Holds the same JSON keys as NetworkSignerSetting plus recipient_attachments_visible_to, under
 * different property names. The two types are unrelated, so a key added or renamed in one is not
 * picked up by the other. All parameters have defaults, so a no-argument constructor exists, with
 * false flags, an integer of 0 and null nested objects.
 */
@Keep
data class NetworkSignerSettings(@ExposedField
                                 @JsonKeyName("allow_redirection")
                                 val allowRedirection: Boolean = false,
                                 @ExposedField
                                 @JsonKeyName("recipient_attachments_visible_to")
                                 val recipientAttachmentVisibleTo: Int = 0,
                                 @ExposedField
                                 @JsonKeyName("disable_download_pdf")
                                 val disableDownloadPdf: Boolean = false,
                                 @ExposedField
                                 @JsonKeyName("allow_guest_suggestion_tooltip")
                                 val allowGuestSuggestionToolTip: Boolean = false,
                                 @ExposedField
                                 @JsonKeyName("disable_sign_later")
                                 val disableSignLater: Boolean = false,
                                 @ExposedField
                                 @JsonKeyName("redirect_pages")
                                 val redirectPages : NetworkRedirectPages? = null,

                                 @ExposedField
                                 @JsonKeyName("disable_forward")
                                 val disableForward : Boolean = false,

                                 @ExposedField
                                 @JsonKeyName("disable_send_email")
                                 val disableSendEmail : Boolean = false,

                                 @ExposedField
                                 @JsonKeyName("allowed_image_field_modes")
                                 val allowedImageFieldModes : NetworkAllowedImageFieldModes? = null)
