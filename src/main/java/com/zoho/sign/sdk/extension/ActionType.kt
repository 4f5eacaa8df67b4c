/*
 * Recipient action kinds, each holding its own name as the type string.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
enum class ActionType(val type:String) {
    SIGN("SIGN"),
    VIEW("VIEW"),
    INPERSONSIGN("INPERSONSIGN"),
    APPROVER("APPROVER"),
    WITNESSSIGN("WITNESSSIGN"),
    WITNESS("WITNESS"),
    MANAGE("MANAGE")
}
