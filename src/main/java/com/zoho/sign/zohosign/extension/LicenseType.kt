/*
 * Names license tiers and price keys, each carrying a string in typeName; the first four hold
 * capitalized tier names, the last four repeat their own constant names.
 */
package com.zoho.sign.zohosign.extension

import androidx.annotation.Keep

@Keep
enum class LicenseType(val typeName: String) {
    /**
     * typeName is "Trial" while the constant is TRAIL, so match on typeName rather than name.
     */
    TRAIL("Trial"),
    FREE("Free"),
    STANDARD("Standard"),
    PROFESSIONAL("Professional"),
    STANDARD_MONTH_PRICE("STANDARD_MONTH_PRICE"),
    STANDARD_YEAR_PRICE("STANDARD_YEAR_PRICE"),
    PRO_MONTH_PRICE("PRO_MONTH_PRICE"),
    PRO_YEAR_PRICE("PRO_YEAR_PRICE")
}
