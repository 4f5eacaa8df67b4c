/*
 * Holds in one value object the fields that describe a signing action, covering its request,
 * recipient, owner, organisation and verification settings.
 */
package com.zoho.sign.sdk.network.domainmodel

/**
 * Every property has a default, so an instance can be built with no arguments and filled in
 * afterward. Absent values stay null rather than false or zero, and documentIds starts as an empty
 * list. inPersonName and inPersonEmail are val, so changing them needs copy(). Equality, hashCode
 * and copy cover every property, so reassigning a var changes the hash of an instance already held
 * in a hash-based set.
 */
data class DomainActionVerificationType(
    var requestStatus: String? = null,
    var verifyRecipient: Boolean? = null,
    var notes: String? = null,
    var recipientCountryCodeIso: String? = null,
    var privateNotes: String? = null,
    var description: String? = null,
    var requestName: String? = null,
    var actionTime: Long? = null,
    var actionId: String? = null,
    var signSubmittedTime: Long? = null,
    var ownerFirstName: String? = null,
    var orgName: String? = null,
    var cfrEnabledRequest: Boolean? = null,
    var expireBy: Long? = null,
    var actionStatus: String? = null,
    var recipientCountryCode: String? = null,
    var ownerEmail: String? = null,
    var isHost: Boolean? = null,
    var emailReminders: Boolean? = null,
    var createdTime: Long? = null,
    var documentIds: List<DomainActionVerificationTypeDocumentId> = emptyList(),
    var isZohoUser: Boolean? = null,
    var sameUser: Boolean? = null,
    var recipientEmail: String? = null,
    var verificationType: String? = null,
    var isDocCorrected: Boolean? = null,
    var recipientPhoneNumber: String? = null,
    var userLoggedIn: Boolean? = null,
    var isBlocked: Boolean? = null,
    var isRevoked: Boolean? = null,
    var zsUser: Boolean? = null,
    var orgId: String? = null,
    var isEmbedded: Boolean? = null,
    var mobileWebSigningAllowed: Boolean? = null,
    var recipientName: String? = null,
    var requestId: String? = null,
    var ownerLastName: String? = null,
    val inPersonName: String? = null,
    val inPersonEmail: String? = null
)
