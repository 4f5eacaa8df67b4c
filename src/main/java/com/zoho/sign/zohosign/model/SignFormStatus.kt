/*
 * Lists sign-form states, each pairing a lowercase key string with the resource id of its display
 * string. getSignFormStatus maps incoming strings back to these constants.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import app.resources2.ResIdsPrimary

@Keep
enum class SignFormStatus(val keyName: String, val displayNameRes: Int) {
    ACTIVE(keyName = "active", displayNameRes = ResIdsPrimary.signFormStatusActive),
    INACTIVE(keyName = "inactive", displayNameRes = ResIdsPrimary.signFormStatusInactive),
    /**
     * The key uses snake_case, so incoming text must match it exactly.
     */
    MAX_LIMIT_REACHED(keyName = "max_limit_reached", displayNameRes = ResIdsPrimary.signFormStatusMaxLimitReached),
    EXPIRED(keyName = "expired", displayNameRes = ResIdsPrimary.signFormStatusExpired),
}
