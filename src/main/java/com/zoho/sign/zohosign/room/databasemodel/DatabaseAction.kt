/*
 * Holds the fields of one signing action in a single Kotlin data class: recipient identity and
 * contact details, verification settings, in-person signer details, request and action status, and
 * several flags. Because it is a data class, equals, hashCode, copy and toString all come from the
 * constructor properties.
 */
package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.ManualSigning

/**
 * Every parameter has a default, so the class can be built with no arguments. All properties
 * except cloudProviderName and cloudProviderId are var and can be changed later. The nullable
 * strings start as empty strings rather than null, while cloudProviderName and manualSigning start
 * as null, and signingOrder and cloudProviderId start at -1.
 */
data class DatabaseAction(var actionId : String = "",
                          var requestIdKey : String = "",
                          var isHost : Boolean = false,
                          var role : String? = "",
                          var verifyRecipient : Boolean = false,
                          var verificationType : String? = "",
                          var verificationCode : String? = "",
                          var privateMessage : String? = "",
                          var isBulk : Boolean = false,
                          var requestStatus : String? = "",
                          var isBlocked : Boolean = false,
                          var actionType : String? = "",
                          var privateNotes : String? = "",
                          var recipientEmail : String? = "",
                          var signingOrder : Int = -1,
                          var recipientName : String? = "",
                          var allowSigning : Boolean = false,
                          var actionStatus : String? = "",
                          var recipientPhoneNumber : String? = "",
                          var recipientCountryCode : String? = "",
                          var inPersonName : String? = "",
                          var inPersonEmail : String? = "",
                          var isRevoked : Boolean = false,
                          var resetFailedAttempts : Boolean = false,
                          var hasPayment : Boolean = false,
                          val cloudProviderName : String? = null,
                          val cloudProviderId : Int = -1,
                          var manualSigning : ManualSigning? = null
)
