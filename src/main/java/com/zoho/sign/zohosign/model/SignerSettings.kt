/*
 * Holds signer options that Gson reads from snake_case JSON: six boolean flags for redirection,
 * PDF download, the guest suggestion tooltip, signing later, forwarding and sending email.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false, so building it in Kotlin with no arguments leaves each flag unset.
 */
data class SignerSettings (

    @SerializedName("allow_redirection")
    @Expose
    var allowRedirection: Boolean = false,

    @SerializedName("disable_download_pdf")
    @Expose
    var disableDownloadPdf: Boolean = false,

    @SerializedName("allow_guest_suggestion_tooltip")
    @Expose
    var allowGuestSuggestionTooltip: Boolean = false,

    @SerializedName("disable_sign_later")
    @Expose
    var disableSignLater: Boolean = false,

    @SerializedName("disable_forward")
    @Expose
    var disableForward: Boolean = false,

    @SerializedName("disable_send_email")
    @Expose
    var disableSendEmail: Boolean = false
)
