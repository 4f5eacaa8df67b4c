/*
 * Holds one condition comparing a labelled field against a value by an operator, defaulting to
 * UNKNOWN.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import app.editor.ComparisonOperator

@Keep
data class DomainCondition(
    var fieldLabel: String = "",
    var value: String = "",
    var conditionId: String = "",
    var operator: ComparisonOperator = ComparisonOperator.UNKNOWN
)
