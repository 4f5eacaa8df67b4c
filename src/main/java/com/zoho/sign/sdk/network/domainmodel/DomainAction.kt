/*
 * Converts server-side recipient actions into the creator's RecipientDetails models and defines
 * the DomainAction record that the conversion reads. The list mapper visits each action once. It
 * turns the string-typed action type, verification type and delivery mode into typed values. It
 * maps any nested sub-actions with the parent action's actionId. DomainAction replaces the
 * generated data-class equality with hand-written equals and hashCode that cover the same set of
 * properties, so the two must be edited together.
 */
package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.toDeliveryModeType
import com.zoho.sign.sdk.extension.toRecipientActionType
import com.zoho.sign.sdk.extension.toVerificationType
import com.zoho.sign.sdk.extension.valueOrEmpty
import androidx.annotation.Keep

/**
 * Keeps input order and builds a fresh list, so an empty input gives an empty list. Only part of
 * each action is carried over: sendCompletedDocument, isEmbedded, privateMessage, fields,
 * hasPayment, ownerFirstName, the cloud provider name and id, resumeSigning, paymentDetails,
 * isAgreed and isDocCorrected are dropped.
 */
internal fun List<DomainAction>.asRecipientDetailsModel(): List<RecipientDetails> {
    val recipientList = ArrayList<RecipientDetails>()
    forEach {
        // Stays null when the action has no sub-actions, so RecipientDetails.subActions is then
        // null rather than an empty list.
        var subActionsList: List<RecipientDetails>? = null
        // The lambda names its parameter subActionList, so `it` inside still means the outer
        // DomainAction, and that action's actionId is passed as the parent id for the nested
        // conversion.
        it.subActions?.let { subActionList ->
            subActionsList = subActionList.asRecipientDetailsModel(it.actionId)
        }
        // verificationType and verificationCode are merged into one DomainVerificationType.
        // Nullable strings go through valueOrEmpty before being converted to typed values.
        recipientList.add(
            RecipientDetails(
                isHost = it.isHost,
                role = it.role,
                verifyRecipient = it.verifyRecipient,
                verificationType = DomainVerificationType(it.verificationType.valueOrEmpty().toVerificationType(), it.verificationCode.valueOrEmpty()),
                isBulk = it.isBulk,
                actionId = it.actionId,
                signingGroup = it.signingGroup,
                requestId = it.requestId,
                requestStatus = it.requestStatus,
                isBlocked = it.isBlocked,
                actionType = it.actionType.valueOrEmpty().toRecipientActionType(),
                privateNotes = it.privateNotes,
                recipientEmail = it.recipientEmail,
                signingOrder = it.signingOrder,
                recipientName = it.recipientName,
                allowSigning = it.allowSigning,
                actionStatus = it.actionStatus,
                isSigningGroup = it.isSigningGroup,
                recipientPhoneNumber = it.recipientPhoneNumber,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeISO,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                isRevoked = it.isRevoked,
                resetFailedAttempts = it.resetFailedAttempts,
                manualSigning = it.manualSigning,
                language = it.language,
                deliveryMode = it.deliveryMode.valueOrEmpty().toDeliveryModeType(),
                subActions = subActionsList,
            )
        )
    }
    return recipientList
}

@Keep
data class DomainAction(
    /*
      True: If the recipient needs to be verified.
     */
    val verifyRecipient: Boolean = false,
    val actionType: String = "",
    /**
     * The recipient email address.
     */
    val recipientEmail: String? = null,
    /**
     * The status of the request.
     */
    val requestStatus: String? = null,
    val sendCompletedDocument: Boolean = false,
    val allowSigning: Boolean = false,
    /**
     * The phone number of the recipient.
     */
    val recipientPhoneNumber: String? = null,
    val isBulk: Boolean = false,
    /**
     * The unique ID associated with the recipient action.
     */
    val actionId: String? = null,
    val signingGroup: DomainSignerGroup? = null,
    /**
     * The unique ID associated with the request.
     */
    val requestId: String? = null,
    val isBlocked: Boolean = false,
    val isRevoked: Boolean = false,
    val isEmbedded: Boolean = false,
    /**
     * The signing order of the recipient
     */
    val signingOrder: Int,
    /**
     * The recipient name.
     */
    val recipientName: String = "",
    /**
     * The action status of the recipient.
     */
    val actionStatus: String = "",
    val isSigningGroup: Boolean = false,
    /**
     * The country code of the recipient.
     */
    val recipientCountryCode: String? = null,
    /**
     * The ISO code of the recipient country.
     */
    val recipientCountryCodeISO: String? = null,
    /**
     * The private notes to the recipient.
     */
    val privateNotes: String? = null,
    val privateMessage: String? = null,
    val verificationType: String? = null,
    /**
     * The pass code required for access to the document.
     */
    val verificationCode: String? = null,
    /**
     * The name of the person on behalf of whom the recipient will sign.
     */
    val inPersonName: String? = null,
    /**
     * The email address of the person as whom the recipient will sign.
     */
    val inPersonEmail: String? = null,
    val isHost: Boolean = false,
    val role: String? = null,
    /**
     * Whether any payment field has been assigned to this recipient
     */
    val hasPayment: Boolean = false,
    /**
     * The list of field details assigned to this recipient
     */
    val fields: List<DomainField> = listOf(),
    val manualSigning: DomainManualSigning? = null,
    val ownerFirstName: String? = null,
    /**
     * The cloud provider corresponding to the Cloud Storage Provider.
     */
    val cloudProviderName: String? = null,
    /**
     * The cloud provider ID associated with the Cloud Storage Provider.
     */
    val cloudProviderId: String? = null,
    val resumeSigning: DomainResumeSigning? = null,
    /*
     * The delivery mode of the completed document to the recipients.
     */
    val deliveryMode: String? = null,
    /**
     * The preferred language of recipient.
     */
    val language: String = "en",
    /**
     * The details of the payment field assigned to the recipient.
     */
    var paymentDetails: DomainPaymentDetails? = null,
    val resetFailedAttempts: Boolean = false,
    var isAgreed: Boolean = false,
    val isDocCorrected: Boolean = false,
    var subActions: List<DomainSubAction>? = null

) {
    // isAgreed and isDocCorrected are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without comparing any field.
        if (this === other) return true
        // Requires the exact same runtime class, so null or any other type is unequal.
        if (javaClass != other?.javaClass) return false
        // Smart-casts other so its properties can be read below; the class check above guarantees
        // the cast succeeds.
        other as DomainAction
        // Each comparison returns false on the first mismatch; nullable properties compare with
        // ==, so null matches only null.
        if (verifyRecipient != other.verifyRecipient) return false
        if (actionType != other.actionType) return false
        if (recipientEmail != other.recipientEmail) return false
        if (requestStatus != other.requestStatus) return false
        if (sendCompletedDocument != other.sendCompletedDocument) return false
        if (allowSigning != other.allowSigning) return false
        if (recipientPhoneNumber != other.recipientPhoneNumber) return false
        if (isBulk != other.isBulk) return false
        if (actionId != other.actionId) return false
        // Relies on DomainSignerGroup's own equals.
        if (signingGroup != other.signingGroup) return false
        if (requestId != other.requestId) return false
        if (isBlocked != other.isBlocked) return false
        if (isRevoked != other.isRevoked) return false
        if (isEmbedded != other.isEmbedded) return false
        if (signingOrder != other.signingOrder) return false
        if (recipientName != other.recipientName) return false
        if (actionStatus != other.actionStatus) return false
        if (isSigningGroup != other.isSigningGroup) return false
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
        // List equality is element-wise and order-sensitive, so the same fields in a different
        // order make two actions unequal.
        if (fields != other.fields) return false
        if (manualSigning != other.manualSigning) return false
        if (ownerFirstName != other.ownerFirstName) return false
        if (cloudProviderName != other.cloudProviderName) return false
        if (cloudProviderId != other.cloudProviderId) return false
        if (resumeSigning != other.resumeSigning) return false
        if (deliveryMode != other.deliveryMode) return false
        if (language != other.language) return false
        if (paymentDetails != other.paymentDetails) return false
        // A null subActions list and an empty one are unequal.
        if (subActions != other.subActions) return false
        return resetFailedAttempts == other.resetFailedAttempts
    }

    // Folds each property into a running Int with the usual 31 multiplier and covers the same
    // properties that equals compares, so equal actions hash equally.
    override fun hashCode(): Int {
        // A Boolean hashes to 1231 for true and 1237 for false, so an action with the default
        // verifyRecipient starts at 1237.
        var result = verifyRecipient.hashCode()
        // With the default empty actionType, whose hash is 0, the value becomes 31 * 1237 + 0 =
        // 38347; later steps overflow and wrap silently, which hashing tolerates.
        result = 31 * result + actionType.hashCode()
        // A null property contributes 0.
        result = 31 * result + (recipientEmail?.hashCode() ?: 0)
        result = 31 * result + (requestStatus?.hashCode() ?: 0)
        result = 31 * result + sendCompletedDocument.hashCode()
        result = 31 * result + allowSigning.hashCode()
        result = 31 * result + (recipientPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + isBulk.hashCode()
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (signingGroup?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + isBlocked.hashCode()
        result = 31 * result + isRevoked.hashCode()
        result = 31 * result + isEmbedded.hashCode()
        // signingOrder is added as it is, since an Int's hash is its own value.
        result = 31 * result + signingOrder
        result = 31 * result + recipientName.hashCode()
        result = 31 * result + actionStatus.hashCode()
        result = 31 * result + isSigningGroup.hashCode()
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
        // The list hash depends on element order and on each DomainField's hashCode.
        result = 31 * result + fields.hashCode()
        result = 31 * result + (manualSigning?.hashCode() ?: 0)
        result = 31 * result + (ownerFirstName?.hashCode() ?: 0)
        result = 31 * result + (cloudProviderName?.hashCode() ?: 0)
        result = 31 * result + (cloudProviderId?.hashCode() ?: 0)
        result = 31 * result + (resumeSigning?.hashCode() ?: 0)
        result = 31 * result + (deliveryMode?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + (paymentDetails?.hashCode() ?: 0)
        // Hashed before subActions although equals checks them in the other order; the hash only
        // needs a fixed order, not the same order as equals.
        result = 31 * result + resetFailedAttempts.hashCode()
        result = 31 * result + (subActions?.hashCode() ?: 0)
        return result
    }
}
