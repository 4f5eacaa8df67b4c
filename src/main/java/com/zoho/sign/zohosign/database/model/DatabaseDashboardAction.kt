/*
 * Holds one action record as a data class: recipient contact fields, delivery and status strings,
 * boolean flags, and optional nested signing group, payment, manual-sign and sub-action objects,
 * with equals, hashCode and copy generated from all constructor fields.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.database.DatabaseManualSign
import com.zoho.sign.sdk.profile.entity.DatabaseSigningGroup

/**
 * Keep tells code shrinking not to remove or rename this class. Only resetFailedAttempts and
 * manualSigning lack defaults, so every construction must pass them. All other fields fall back to
 * false, empty strings or null, except signingOrder, which defaults to -1, and subActions, which
 * defaults to an empty list.
 */
@Keep
data class DatabaseDashboardAction(
    var verifyRecipient: Boolean = false,
    var hasPayment: Boolean = false,
    var isHost: Boolean = false,
    var isBulk: Boolean = false,
    var isRevoked: Boolean = false,
    var isEmbedded: Boolean = false,
    var sendCompletedDocument: Boolean = false,
    var allowSigning: Boolean = false,
    var recipientCountryCodeIso: String = "",
    var actionType: String = "",
    var cloudProviderName: String = "",
    var recipientEmail: String = "",
    var recipientPhoneNumber: String = "",
    var deliveryMode: String = "",
    var actionStatus: String = "",
    var isSigningGroup:Boolean = false,
    var recipientName: String = "",
    var recipientCountryCode: String = "",
    var actionId: String = "",
    var signingGroup: DatabaseSigningGroup? = null,
    var cloudProviderId: String? = null,
    var signingOrder: Int = -1,
    var inPersonName: String = "",
    var inPersonEmail: String = "",
    var privateNotes: String = "",
    var paymentDetails: DatabasePaymentDetails? = null,
    val resetFailedAttempts: Boolean,
    val manualSigning: DatabaseManualSign?,
    val subActions: List<DatabaseDashboardSubAction>? = listOf()
)
