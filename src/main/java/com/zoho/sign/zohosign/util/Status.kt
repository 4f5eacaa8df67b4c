/*
 * Maps each status constant to the string passed to its constructor; @Keep stops code shrinking
 * from removing or renaming the enum.
 */
package com.zoho.sign.zohosign.util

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

    ALL("all"),

    MANUALLY_SIGNED("manually_signed"),
    /**
     * Like IN_PROGRESS, its string does not match the lowercased constant name.
     */
    MANUALLY_SIGNING_CORRECTION("manual_signing_correction");


}
