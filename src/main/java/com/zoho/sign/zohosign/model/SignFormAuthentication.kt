/*
 * Lists the sign-form authentication choices. Each pairs a key string with the resource id of its
 * display string from ResIdsPrimary.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import app.resources2.ResIdsPrimary

/**
 * Each keyName is the same as its constant's name.
 */
@Keep
enum class SignFormAuthentication(val keyName : String, val displayNameRes : Int) {
    NONE(keyName = "NONE", displayNameRes = ResIdsPrimary.signFormAuthNone),
    EMAIL(keyName = "EMAIL", displayNameRes = ResIdsPrimary.signFormAuthEmail),
    SMS(keyName = "SMS", displayNameRes = ResIdsPrimary.signFormAuthSms),
}
