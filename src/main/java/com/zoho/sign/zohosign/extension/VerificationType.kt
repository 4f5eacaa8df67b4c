/*
 * Enumerates recipient verification methods, each carrying its own name as typeName.
 */
package com.zoho.sign.zohosign.extension

import androidx.annotation.Keep

@Keep
enum class VerificationType(val typeName: String) {
    NONE("NONE"), EMAIL("EMAIL"), SMS("SMS"), OFFLINE("OFFLINE")
}
