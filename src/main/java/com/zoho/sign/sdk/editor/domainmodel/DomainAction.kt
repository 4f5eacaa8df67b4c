/*
 * Holds one recipient action of a signing request as an immutable value: contact details,
 * verification settings, status strings, flags, its fields and optional manual-sign and
 * resume-signing data. Being a data class, changes go through copy, and equality compares every
 * property.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members. Only signingOrder
 * has no default, so every caller must pass it; other properties fall back to null, false or an
 * empty field list.
 */
@Keep
data class DomainAction(
    val verifyRecipient: Boolean = false,
    val actionType: String? = null,
    val recipientEmail: String? = null,
    val requestStatus: String? = null,
    val sendCompletedDocument: Boolean = false,
    val allowSigning: Boolean = false,
    val recipientPhoneNumber: String? = null,
    val isBulk: Boolean = false,
    val actionId: String? = null,
    val requestId: String? = null,
    val isBlocked: Boolean = false,
    val isRevoked: Boolean = false,
    val isEmbedded: Boolean = false,
    val signingOrder: Int,
    val recipientName: String? = null,
    val actionStatus: String? = null,
    val recipientCountryCode: String? = null,
    val recipientCountryCodeISO: String? = null,
    val privateNotes: String? = null,
    val privateMessage: String? = null,
    val verificationType: String? = null,
    val verificationCode: String? = null,
    val inPersonName: String? = null,
    val inPersonEmail: String? = null,
    val isHost: Boolean = false,
    val role: String? = null,
    val isResetFailedAttempted: Boolean = false,
    val hasPayment: Boolean = false,
    val fields: List<DomainField> = emptyList(),
    val manualSign: DomainManualSign? = null,
    val ownerFirstName: String? = null,
    val cloudProviderName: String? = null,
    val cloudProviderId: String? = null,
    val resumeSigning: DomainResumeSigning? = null,
    val deliveryMode: String? = null
)
