/*
 * Holds one recipient action as a mutable record: recipient contact details, verification
 * settings, status flags, signing order, and optional manual-signing and payment details. Every
 * property has a default, so an instance can be built with no arguments.
 */
package com.zoho.sign.zohosign.model.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.ManualSigning
import com.zoho.sign.zohosign.rest.domainmodel.DomainPaymentDetails

/**
 * Keep stops code shrinking from removing or renaming the class. signingOrder and cloudProviderId
 * default to -1, and only the two cloud provider fields are read-only, so changing them needs
 * copy().
 */
@Keep
data class DomainAction(
    var actionId: String = "",
    var isHost: Boolean = false,
    var role: String? = "",
    var verifyRecipient: Boolean = false,
    var verificationType: String? = "",
    var verificationCode: String? = "",
    var privateMessage: String? = "",
    var isBulk: Boolean = false,
    var requestStatus: String? = "",
    var isBlocked: Boolean = false,
    var actionType: String? = "",
    var privateNotes: String? = "",
    var recipientEmail: String? = "",
    var signingOrder: Int = -1,
    var recipientName: String? = "",
    var allowSigning: Boolean = false,
    var actionStatus: String? = "",
    var recipientPhoneNumber: String? = "",
    var recipientCountryCode: String? = "",
    var inPersonName: String? = "",
    var inPersonEmail: String? = "",
    var isRevoked: Boolean = false,
    var resetFailedAttempts: Boolean = false,
    var hasPayment: Boolean = false,
    val cloudProviderName: String? = null,
    val cloudProviderId : Int = -1,
    var manualSigning : ManualSigning? = null,
    var paymentDetails: DomainPaymentDetails? = null
)
