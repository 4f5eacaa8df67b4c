/*
 * Room entity holding one recipient action of a template: role, contact, in-person signer,
 * verification and status flags. Each row is keyed by the pair of action and template.
 */
package com.zoho.sign.zohosign.room.databasemodel

import androidx.room.Entity

/**
 * The composite key lets one actionId appear under several templates. Unset fields default to
 * empty strings, false flags and a signingOrder of -1.
 */
@Entity(primaryKeys = ["actionId","templateId"])
data class DatabaseTemplateDocumentField(
    var templateId :String="",
    var actionId :String ="",
    var isHost :Boolean = false,
    var role :String? ="",
    var verifyRecipient :Boolean = false,
    var verificationType :String? ="",
    var verificationCode :String? ="",
    var privateMessage :String? ="",
    var isBulk :Boolean = false,
    var requestStatus :String? ="",
    var isBlocked :Boolean = false,
    var actionType :String? ="",
    var privateNotes :String? ="",
    var recipientEmail :String? ="",
    var signingOrder :Int = -1,
    var recipientName :String? ="",
    var allowSigning :Boolean = false,
    var actionStatus :String? ="",
    var recipientPhoneNumber :String? ="",
    var recipientCountryCode :String? ="",
    var inPersonName :String? ="",
    var inPersonEmail :String? ="",
    var isRevoked :Boolean = false,
    var resetFailedAttempts :Boolean = false,
)
