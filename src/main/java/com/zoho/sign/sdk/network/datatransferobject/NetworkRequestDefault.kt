package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Network model representing default request options.
 */
@Keep
data class NetworkRequestDefault(
    // Determines the default method used to send email to the signer.
    @ExposedField
    @JsonKeyName("send_mail_from")
    val sendMailFrom: Int = 2,  // Default: 2

    // Indicates if offline authentication is allowed for the request.
    @ExposedField
    @JsonKeyName("authentication_offline")
    val authenticationOffline: Boolean = false,  // Default: false

    // Determines who receives the completed document.
    @ExposedField
    @JsonKeyName("send_completed_document_to")
    val sendCompletedDocumentTo: Int = 0,  // Default: 0

    // Indicates if authentication is mandatory for the request.
    @ExposedField
    @JsonKeyName("authentication_mandatory")
    val authenticationMandatory: Boolean = false,  // Default: false

    // Indicates if the document ID should be embedded in the request.
    @ExposedField
    @JsonKeyName("embed_document_id")
    val embedDocumentId: Boolean = false,  // Default: false

    // Represents the number of days after which the request will expire.
    @ExposedField
    @JsonKeyName("expiration_days")
    val expirationDays: Int = 0,  // Default: 0

    // Indicates if authentication via email is allowed for the request.
    @ExposedField
    @JsonKeyName("authentication_email")
    val authenticationEmail: Boolean = false,  // Default: false

    // Determines whether the request is sequential.
    @ExposedField
    @JsonKeyName("is_sequential")
    val isSequential: Boolean = false,  // Default: false

    // Determines the format of the completed document.
    @ExposedField
    @JsonKeyName("send_completed_document_as")
    val sendCompletedDocumentAs: Int = 0,  // Default: 0

    // Configuration for embedding the document ID on a particular page.
    @ExposedField
    @JsonKeyName("embed_document_id_page_config")
    val embedDocumentIdPageConfig: Int = 0,  // Default: 0

    // Indicates if authentication via SMS is allowed for the request.
    @ExposedField
    @JsonKeyName("authentication_sms")
    val authenticationSms: Boolean = false,  // Default: false

    // Configuration for the position of the document ID in a PDF.
    @ExposedField
    @JsonKeyName("embed_document_id_position_config")
    val embedDocumentIdPositionConfig: Int = 0,  // Default: 0

    // Indicates if the completed request should be added to the blockchain.
    @ExposedField
    @JsonKeyName("add_in_blockchain")
    val addInBlockChain: Boolean = false,  // Default: false

    // Determines who receives the completion certificate.
    @ExposedField
    @JsonKeyName("send_completion_certificate_to")
    val sendCompletionCertificateTo: Int = 0,  // Default: 0

    // Delivery types allowed for the request.
    @ExposedField
    @JsonKeyName("allowed_delivery_types")
    val allowedDeliveryTypes: NetworkAllowedDeliveryTypes? = null, // Default: null

    // Indicates if a reason is allowed for visible signatures.
    @ExposedField
    @JsonKeyName("allow_reason_visible_sign")
    val allowVisibleSignReason: Boolean = false,  // Default: false

    @ExposedField
    @JsonKeyName("allow_custom_signer_reason_visible_sign")
    var allowCustomReason: Boolean = false,  // Default: false

    @ExposedField
    @JsonKeyName("visible_sign")
    val visibleSignEnabled: Boolean = false,  // Default: false

    @ExposedField
    @JsonKeyName("allow_predefined_reason_visible_sign")
    val allowPredefinedReason: Boolean = false,  // Default: false

    @ExposedField
    @JsonKeyName("predefined_reasons_visible_sign")
    val predefinedReasons: List<String>? = emptyList()

)
