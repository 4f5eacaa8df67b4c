/*
 * Lists request and recipient states, each paired with a lowercase string held in status.
 */
package com.zoho.sign.zohosign.extension

import androidx.annotation.Keep

@Keep
enum class Status(val status: String) {
    EXPIRED("expired"),
    IN_PROGRESS("inprogress"),
    DRAFT("draft"),
    FINISHED("finished"),
    EXPIRING("expiring"),
    DELETED("deleted"),
    VIEWED("viewed"),
    MAILED("mailed"),
    RECALLED("recalled"),
    REJECTED("rejected"),
    DECLINED("declined"),
    COMPLETED("completed"),
    SIGNED("signed"),
    MY_PENDING("my_pending"),
    UNOPENED("unopened"),
    PENDING("pending"),
    FORWARDED("forwarded"),
    TO_BE_HOSTED("to_be_hosted"),
    HOSTED("hosted"),
    APPROVED("approved"),
    /**
     * Its string is "all", not derived from the constant name, so lookups by status string cannot
     * rely on name.
     */
    DEFAULT_STATUS("all"),
    MANUALLY_SIGNED("manually_signed"),
    /**
     * The string drops the "ly" of the constant name, reading "manual_signing_correction".
     */
    MANUALLY_SIGNING_CORRECTION("manual_signing_correction")
}
