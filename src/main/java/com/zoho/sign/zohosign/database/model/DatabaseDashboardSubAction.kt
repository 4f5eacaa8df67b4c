package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.database.DatabaseManualSign

/**
 * Represents a dashboard sub-action stored in the database.
 */
@Keep
data class DatabaseDashboardSubAction(
    var role : String? = null,

    // Flags indicating specific properties of the sub-action.
    var verifyRecipient: Boolean = false,
    var hasPayment: Boolean = false,
    var isHost: Boolean = false,
    var isBulk: Boolean = false,
    var isRevoked: Boolean = false,
    var isEmbedded: Boolean = false,
    var sendCompletedDocument: Boolean = false,
    var allowSigning: Boolean = false,

    // Recipient and action information.
    var recipientCountryCodeIso: String = "",
    var actionType: String = "",
    var cloudProviderName: String = "",
    var recipientEmail: String = "",
    var recipientPhoneNumber: String = "",
    var deliveryMode: String = "",
    var actionStatus: String = "",
    var isSigningGroup: Boolean = false,
    var recipientName: String = "",
    var recipientCountryCode: String = "",
    var actionId: String = "",
    var cloudProviderId: String? = null,
    var signingOrder: Int = -1,  // Defaults to -1.

    // In-person signing details.
    var inPersonName: String = "",
    var inPersonEmail: String = "",
    var privateNotes: String = "",

    // Payment details.
    var paymentDetails: DatabasePaymentDetails? = null,

    // Failed-attempt reset flag and manual signing details.
    val resetFailedAttempts: Boolean,
    val manualSigning: DatabaseManualSign?,

    // Whether the recipient was specified.
    val recipientSpecified: Boolean = false,

    // Flag indicating that this is a sub-action.
    val isSubAction: Boolean = true
)
