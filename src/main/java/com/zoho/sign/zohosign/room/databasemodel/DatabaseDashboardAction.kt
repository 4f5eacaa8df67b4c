/*
 * Stores one dashboard action as a Room table row, keyed by actionId and tied to its request
 * through requestId, with recipient, verification and signing details as columns.
 */
package com.zoho.sign.zohosign.room.databasemodel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zoho.sign.zohosign.model.ManualSigning

/**
 * With no table name given, Room names the table after the class. Every property has a default, so
 * rows can start empty, and rows left with an empty actionId share one primary key.
 */
@Entity
data class DatabaseDashboardAction(
    @PrimaryKey
    var actionId:String="",
    var requestId:String="",
    var isHost:Boolean = false,
    var role:String? = "",
    var verifyRecipient:Boolean=false,
    var verificationType:String?="",
    var verificationCode:String?="",
    var privateMessage:String?="",
    var isBulk:Boolean=false,
    var requestStatus:String? ="",
    var isBlocked:Boolean = false,
    var actionType:String?="",
    var privateNotes:String? = "",
    var recipientEmail:String? = "",
    var signingOrder:Int=-1,
    var recipientName:String? = "",
    var allowSigning: Boolean = false,
    var actionStatus:String?="",
    var recipientPhoneNumber:String?="",
    var recipientCountryCode:String?="",
    var inPersonName:String?="",
    var inPersonEmail:String?= "",
    var isRevoked:Boolean = false,
    var resetFailedAttempts:Boolean=false,
    var hasPayment:Boolean=false,
    var cloudProviderName:String?=null,
    var cloudProviderId:Int=-1,
    var manualSigning: ManualSigning? = null
)
