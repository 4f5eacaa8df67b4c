/*
 * Holds one condition as four mutable strings, each defaulting to empty.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseCondition(
    var fieldLabel: String = "",
    var value: String = "",
    var conditionId: String = "",
    var operator: String = "",
)
