/*
 * Holds the same signer permission keys as NetworkSignerSetting, plus
 * recipient_attachments_visible_to as an Int defaulting to 0, with properties named allow/disable
 * instead of is-prefixed. Both classes can read one JSON payload, since the shared keys are
 * identical.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Since every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson can use, so keys missing from the JSON keep these defaults. For example,
 * a body holding only "disable_forward": true gives disableForward true and every other flag
 * false. An explicit JSON null for redirect_pages or allowed_image_field_modes still comes through
 * as null, so callers must check these.
 */
@Keep
data class NetworkSignerSettings(@Expose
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
                                 val redirectPages : NetworkRedirectPages? = null,

                                 @Expose
                                 @SerializedName("disable_forward")
                                 val disableForward : Boolean = false,

                                 @Expose
                                 @SerializedName("disable_send_email")
                                 val disableSendEmail : Boolean = false,

                                 @Expose
                                 @SerializedName("allowed_image_field_modes")
                                 val allowedImageFieldModes : NetworkAllowedImageFieldModes? = null)
