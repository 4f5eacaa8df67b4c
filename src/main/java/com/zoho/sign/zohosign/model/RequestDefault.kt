/*
 * Carries default values for new requests: an integer send_mail_from, the expiration length in
 * days and four authentication flags, each bound by Gson to its JSON key.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The 30-day expiration default applies when the object is built in Kotlin and that argument is
 * left out.
 */
data class RequestDefault(
    @Expose @SerializedName("send_mail_from")
    var send_mail_from: Int,
    @Expose @SerializedName("expiration_days")
    var expiration_days: Int = 30,
    @Expose @SerializedName("authentication_email")
    var authentication_email: Boolean,
    @Expose @SerializedName("authentication_offline")
    var authentication_offline: Boolean,
    @Expose @SerializedName("authentication_mandatory")
    var authentication_mandatory: Boolean,
    @Expose @SerializedName("authentication_sms")
    var authentication_sms: Boolean
)
