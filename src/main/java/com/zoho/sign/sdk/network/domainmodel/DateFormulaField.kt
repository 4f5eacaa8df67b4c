/*
 * Pairs an optional date with an optional format string, both mutable.
 */
package com.zoho.sign.sdk.network.domainmodel

import java.util.Date

internal data class DateFormulaField(
    var dateValue: Date? = null,
    var dateFormat: String? = null
)
