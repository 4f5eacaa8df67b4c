/*
 * Holds one template recipient action as a flat record of identifiers, contact details, status
 * strings, flags and a signing order, in the room database model package. Every property has a
 * default, so an instance can be built with no arguments and filled in later.
 */
package com.zoho.sign.zohosign.room.databasemodel

/**
 * As a data class, equality, hashing and copy use all 24 properties; since each is var, changing
 * one after using the object as a map key or set element changes its hash.
 */
data class DatabaseTemplateAction(
    var actionId: String = "",
    var templateId: String = "",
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
    var resetFailedAttempts: Boolean = false
)
