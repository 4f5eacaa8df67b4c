/*
 * Holds one recipient of a signing request as a mutable data class, covering contact details,
 * role, action and verification settings, status flags and signing order, with each field
 * defaulting to null, false or 0. Through subActions, a recipient can hold a nested list of
 * further recipients of the same type, and that list may be null.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class and its members, so code that
 * looks the properties up by name still finds them.
 */
@Keep
data class ZSSDKRecipientModel(
    var isHost: Boolean = false,
    var role: String? = null,
    var verifyRecipient: Boolean = false,
    var verificationType: String? = null,
    var verificationCode: String? = null,
    var privateMessage: String? = null,
    var isBulk: Boolean = false,
    var actionId: String? = null,
    var requestId: String? = null,
    var requestStatus: String? = null,
    var isBlocked: Boolean = false,
    var actionType: String? = null,
    var privateNotes: String? = null,
    var recipientEmail: String? = null,
    var signingOrder: Int = 0,
    var recipientName: String? = null,
    var allowSigning: Boolean = false,
    var actionStatus: String? = null,
    var recipientPhoneNumber: String? = null,
    var recipientCountryCode: String? = null,
    var recipientCountryCodeISO: String? = null,
    var inPersonName: String? = null,
    var inPersonEmail: String? = null,
    var isRevoked: Boolean = false,
    var resetFailedAttempts: Boolean = false,
    var manualSigning: ManualSigningModel? = null,
    var language: String? = null,
    var deliveryMode: String? = null,
    var subActions: List<ZSSDKRecipientModel>? = null
)
