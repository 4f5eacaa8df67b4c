/*
 * Holds one recipient sub-action of a signing request as a plain value object, with recipient
 * identity, verification, payment and status data. Nearly every property has a default, so a
 * caller can build an instance from partial data and fill in the rest with named arguments.
 * Equality and hashing are written by hand rather than generated, so two instances compare equal
 * when every property matches except the two named above equals. The mutable properties
 * paymentDetails, recipientSpecified, isSubAction and actionOfSubActionFor count toward the hash,
 * so changing them shifts hashCode. isAgreed is also mutable but does not count.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * The androidx Keep annotation keeps this class and its members through code shrinking.
 * signingOrder is the only parameter without a default, so every constructor call must supply it.
 * language falls back to "en", fields to an empty list, and isSubAction starts as true.
 */
@Keep
data class DomainSubAction(
    val verifyRecipient: Boolean = false,
    val actionType: String = "",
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
    val recipientName: String = "",
    val actionStatus: String = "",
    val isSigningGroup: Boolean = false,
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
    val hasPayment: Boolean = false,
    val fields: List<DomainField> = emptyList(),
    val manualSigning: DomainManualSigning? = null,
    val ownerFirstName: String? = null,
    val cloudProviderName: String? = null,
    val cloudProviderId: String? = null,
    val resumeSigning: DomainResumeSigning? = null,
    val deliveryMode: String? = null,
    val language: String = "en",
    var paymentDetails: DomainPaymentDetails? = null,
    val resetFailedAttempts: Boolean = false,
    var isAgreed: Boolean = false,
    var recipientSpecified: Boolean = false,
    var isSubAction: Boolean = true,
    var actionOfSubActionFor: String? = null
) {

    // isSigningGroup and isAgreed take no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        // Same reference means equal, so the field-by-field comparison is skipped.
        if (this === other) return true
        // If other is null, other?.javaClass is null and the check returns false. A non-null
        // object of any other class also fails here.
        if (javaClass != other?.javaClass) return false
        // The earlier class check makes this cast always succeed, and it lets the lines below read
        // other's properties directly.
        other as DomainSubAction
        if (verifyRecipient != other.verifyRecipient) return false
        if (actionType != other.actionType) return false
        if (recipientEmail != other.recipientEmail) return false
        if (requestStatus != other.requestStatus) return false
        if (sendCompletedDocument != other.sendCompletedDocument) return false
        if (allowSigning != other.allowSigning) return false
        if (recipientPhoneNumber != other.recipientPhoneNumber) return false
        if (isBulk != other.isBulk) return false
        if (actionId != other.actionId) return false
        if (requestId != other.requestId) return false
        if (isBlocked != other.isBlocked) return false
        if (isRevoked != other.isRevoked) return false
        if (isEmbedded != other.isEmbedded) return false
        if (signingOrder != other.signingOrder) return false
        if (recipientName != other.recipientName) return false
        if (actionStatus != other.actionStatus) return false
        if (recipientCountryCode != other.recipientCountryCode) return false
        if (recipientCountryCodeISO != other.recipientCountryCodeISO) return false
        if (privateNotes != other.privateNotes) return false
        if (privateMessage != other.privateMessage) return false
        if (verificationType != other.verificationType) return false
        if (verificationCode != other.verificationCode) return false
        if (inPersonName != other.inPersonName) return false
        if (inPersonEmail != other.inPersonEmail) return false
        if (isHost != other.isHost) return false
        if (role != other.role) return false
        if (hasPayment != other.hasPayment) return false
        // List equality is order-sensitive and calls DomainField.equals on each pair, so the same
        // fields in a different order make two sub-actions unequal.
        if (fields != other.fields) return false
        if (manualSigning != other.manualSigning) return false
        if (ownerFirstName != other.ownerFirstName) return false
        if (cloudProviderName != other.cloudProviderName) return false
        if (cloudProviderId != other.cloudProviderId) return false
        if (resumeSigning != other.resumeSigning) return false
        if (deliveryMode != other.deliveryMode) return false
        if (language != other.language) return false
        // Compared with DomainPaymentDetails.equals. Because paymentDetails is a var, setting it
        // later can change whether two instances are equal.
        if (paymentDetails != other.paymentDetails) return false
        if (recipientSpecified != other.recipientSpecified) return false
        if (isSubAction != other.isSubAction) return false
        if (actionOfSubActionFor != other.actionOfSubActionFor) return false
        // The last comparison is returned directly. The order of checks only affects how soon a
        // mismatch stops the method, not the result.
        return resetFailedAttempts == other.resetFailedAttempts
    }

    // Mixes in exactly the properties that equals compares, so equal instances always get equal
    // hashes. Leaving out isSigningGroup and isAgreed here matches equals.
    override fun hashCode(): Int {
        // On the JVM a Boolean hashes to 1231 for true or 1237 for false, so verifyRecipient =
        // false seeds result with 1237.
        var result = verifyRecipient.hashCode()
        result = 31 * result + actionType.hashCode()
        // A null property adds 0. For example, with result at R and recipientEmail null, the step
        // gives 31 * R.
        result = 31 * result + (recipientEmail?.hashCode() ?: 0)
        result = 31 * result + (requestStatus?.hashCode() ?: 0)
        result = 31 * result + sendCompletedDocument.hashCode()
        result = 31 * result + allowSigning.hashCode()
        result = 31 * result + (recipientPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + isBulk.hashCode()
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + isBlocked.hashCode()
        result = 31 * result + isRevoked.hashCode()
        result = 31 * result + isEmbedded.hashCode()
        // The Int is added as is. The multiply-and-add wraps around silently on overflow, which
        // still gives a stable hash.
        result = 31 * result + signingOrder
        result = 31 * result + recipientName.hashCode()
        result = 31 * result + actionStatus.hashCode()
        result = 31 * result + (recipientCountryCode?.hashCode() ?: 0)
        result = 31 * result + (recipientCountryCodeISO?.hashCode() ?: 0)
        result = 31 * result + (privateNotes?.hashCode() ?: 0)
        result = 31 * result + (privateMessage?.hashCode() ?: 0)
        result = 31 * result + (verificationType?.hashCode() ?: 0)
        result = 31 * result + (verificationCode?.hashCode() ?: 0)
        result = 31 * result + (inPersonName?.hashCode() ?: 0)
        result = 31 * result + (inPersonEmail?.hashCode() ?: 0)
        result = 31 * result + isHost.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + hasPayment.hashCode()
        // The list hash depends on element order and on each DomainField's hashCode, which matches
        // the order-sensitive equality above.
        result = 31 * result + fields.hashCode()
        result = 31 * result + (manualSigning?.hashCode() ?: 0)
        result = 31 * result + (ownerFirstName?.hashCode() ?: 0)
        result = 31 * result + (cloudProviderName?.hashCode() ?: 0)
        result = 31 * result + (cloudProviderId?.hashCode() ?: 0)
        result = 31 * result + (resumeSigning?.hashCode() ?: 0)
        result = 31 * result + (deliveryMode?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + (paymentDetails?.hashCode() ?: 0)
        result = 31 * result + resetFailedAttempts.hashCode()
        // recipientSpecified, isSubAction and actionOfSubActionFor are vars. If one changes while
        // the instance sits in a HashSet or is a HashMap key, later lookups may not find it.
        result = 31 * result + recipientSpecified.hashCode()
        result = 31 * result + isSubAction.hashCode()
        result = 31 * result + (actionOfSubActionFor?.hashCode() ?: 0)
        return result
    }
}
