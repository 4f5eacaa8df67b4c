package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Network model representing default request options.
 */
@Keep
data class NetworkRequestDefault(
    // Determines the default method used to send email to the signer.
    @Expose
    @SerializedName("send_mail_from")
    val sendMailFrom: Int = 2,  // Default: 2

    // Indicates if offline authentication is allowed for the request.
    @Expose
    @SerializedName("authentication_offline")
    val authenticationOffline: Boolean = false,  // Default: false

    // Determines who receives the completed document.
    @Expose
    @SerializedName("send_completed_document_to")
    val sendCompletedDocumentTo: Int = 0,  // Default: 0

    // Indicates if authentication is mandatory for the request.
    @Expose
    @SerializedName("authentication_mandatory")
    val authenticationMandatory: Boolean = false,  // Default: false

    // Indicates if the document ID should be embedded in the request.
    @Expose
    @SerializedName("embed_document_id")
    val embedDocumentId: Boolean = false,  // Default: false

    // Represents the number of days after which the request will expire.
    @Expose
    @SerializedName("expiration_days")
    val expirationDays: Int = 0,  // Default: 0

    // Indicates if authentication via email is allowed for the request.
    @Expose
    @SerializedName("authentication_email")
    val authenticationEmail: Boolean = false,  // Default: false

    // Determines whether the request is sequential.
    @Expose
    @SerializedName("is_sequential")
    val isSequential: Boolean = false,  // Default: false

    // Determines the format of the completed document.
    @Expose
    @SerializedName("send_completed_document_as")
    val sendCompletedDocumentAs: Int = 0,  // Default: 0

    // Configuration for embedding the document ID on a particular page.
    @Expose
    @SerializedName("embed_document_id_page_config")
    val embedDocumentIdPageConfig: Int = 0,  // Default: 0

    // Indicates if authentication via SMS is allowed for the request.
    @Expose
    @SerializedName("authentication_sms")
    val authenticationSms: Boolean = false,  // Default: false

    // Configuration for the position of the document ID in a PDF.
    @Expose
    @SerializedName("embed_document_id_position_config")
    val embedDocumentIdPositionConfig: Int = 0,  // Default: 0

    // Indicates if the completed request should be added to the blockchain.
    @Expose
    @SerializedName("add_in_blockchain")
    val addInBlockChain: Boolean = false,  // Default: false

    // Determines who receives the completion certificate.
    @Expose
    @SerializedName("send_completion_certificate_to")
    val sendCompletionCertificateTo: Int = 0,  // Default: 0

    // Delivery types allowed for the request.
    @Expose
    @SerializedName("allowed_delivery_types")
    val allowedDeliveryTypes: NetworkAllowedDeliveryTypes? = null, // Default: null

    // Indicates if a reason is allowed for visible signatures.
    @Expose
    @SerializedName("allow_reason_visible_sign")
    val allowVisibleSignReason: Boolean = false,  // Default: false

    @Expose
    @SerializedName("allow_custom_signer_reason_visible_sign")
    var allowCustomReason: Boolean = false,  // Default: false

    @Expose
    @SerializedName("visible_sign")
    val visibleSignEnabled: Boolean = false,  // Default: false

    @Expose
    @SerializedName("allow_predefined_reason_visible_sign")
    val allowPredefinedReason: Boolean = false,  // Default: false

    @Expose
    @SerializedName("predefined_reasons_visible_sign")
    val predefinedReasons: List<String>? = emptyList()

)
