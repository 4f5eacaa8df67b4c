/*
 * Enumerates recipient action kinds, each holding an identical uppercase string in type.
 */
package com.zoho.sign.zohosign.extension

import androidx.annotation.Keep

@Keep
enum class ActionType(val type: String) {
    SIGN("SIGN"),
    VIEW("VIEW"),
    INPERSONSIGN("INPERSONSIGN"),
    APPROVER("APPROVER")
}
