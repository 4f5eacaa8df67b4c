/*
 * Maps a raw status string to a SignFormStatus by exact, case-sensitive key match. Java code calls
 * it through the class name SignFormStatusKt.
 */
@file:JvmName("SignFormStatusKt")

package com.zoho.sign.zohosign.model

fun getSignFormStatus(status: String?): SignFormStatus? {
    // Only null input gives null; unknown text such as "Active" maps to INACTIVE below.
    if (status == null) return null
    return when (status) {
        SignFormStatus.ACTIVE.keyName -> SignFormStatus.ACTIVE
        SignFormStatus.INACTIVE.keyName -> SignFormStatus.INACTIVE
        SignFormStatus.MAX_LIMIT_REACHED.keyName -> SignFormStatus.MAX_LIMIT_REACHED
        SignFormStatus.EXPIRED.keyName -> SignFormStatus.EXPIRED
        else -> SignFormStatus.INACTIVE
    }
}
