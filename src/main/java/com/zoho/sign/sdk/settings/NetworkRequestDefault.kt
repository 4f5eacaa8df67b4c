/*
 * Holds default request settings read from a JSON object, where each snake_case key maps to a
 * read-only property through @SerializedName. The fields are integer option values, boolean flags
 * and an optional nested NetworkAllowedDeliveryTypes object.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRequestDefault(
    @Expose
    @SerializedName("send_mail_from")
    val sendMailFrom: Int = 2,
    @Expose
    @SerializedName("authentication_offline")
    val authenticationOffline: Boolean = false,
    @Expose
    @SerializedName("send_completed_document_to")
    val sendCompletedDocumentTo: Int = 0,
    @Expose
    @SerializedName("authentication_mandatory")
    val authenticationMandatory: Boolean = false,
    @Expose
    @SerializedName("embed_document_id")
    val embedDocumentId: Boolean = false,
    @Expose
    @SerializedName("expiration_days")
    val expirationDays: Int = 0,
    @Expose
    @SerializedName("authentication_email")
    val authenticationEmail: Boolean = false,
    @Expose
    @SerializedName("is_sequential")
    val isSequential: Boolean = false,
    @Expose
    @SerializedName("send_completed_document_as")
    val sendCompletedDocumentAs: Int = 0,
    @Expose
    @SerializedName("embed_document_id_page_config")
    val embedDocumentIdPageConfig: Int = 0,
    @Expose
    @SerializedName("authentication_sms")
    val authenticationSms: Boolean = false,
    @Expose
    @SerializedName("embed_document_id_position_config")
    val embedDocumentIdPositionConfig: Int = 0,
    @Expose
    @SerializedName("add_in_blockchain")
    val addInBlockChain: Boolean = false,
    @Expose
    @SerializedName("send_completion_certificate_to")
    val sendCompletionCertificateTo: Int = 0,
    @Expose
    @SerializedName("allowed_delivery_types")
    val allowedDeliveryTypes: NetworkAllowedDeliveryTypes? = null
)
