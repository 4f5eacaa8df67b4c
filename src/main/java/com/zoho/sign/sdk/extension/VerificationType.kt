/*
 * Enumerates signer verification methods with their wire name, display string resource and numeric
 * id.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

import app.resources.IntResourceIds

@Keep
enum class VerificationType(val type: String, val displayName: Int, val id: Int) {
    EMAIL("EMAIL", IntResourceIds.verificationEmail, 1),
    SMS("SMS", IntResourceIds.verificationSms, 2),
    OFFLINE("OFFLINE", IntResourceIds.verificationOffline, 0),
    WHATSAPP("WHATSAPP", IntResourceIds.verificationWhatsApp, 9),
    KBA("KBA", IntResourceIds.verificationKba, 5),
    /**
     * NONE uses -1 as its id; the ids are fixed values, not ordinal positions.
     */
    NONE("NONE", IntResourceIds.verificationNone, -1);
}
