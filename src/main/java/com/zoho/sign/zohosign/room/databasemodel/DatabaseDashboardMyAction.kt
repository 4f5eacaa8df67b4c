/*
 * Holds one action record's values in a mutable Kotlin data class whose every field has a default.
 */
package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.ManualSigning

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor on the
 * JVM. Most text fields start as an empty string, but offlineStatus and manualSigning start as
 * null and signingOrder as -1. The generated equals and copy cover all of these fields.
 */
data class DatabaseDashboardMyAction(
    var actionId: String = "",
    var myRequestId: String? = "",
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
    var manualSigning: ManualSigning? = null,
    var offlineStatus: String? = null
)
