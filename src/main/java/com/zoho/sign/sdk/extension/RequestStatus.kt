/*
 * Request states, each mapped to a lowercase status string, except the last two, which stay upper
 * case.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
enum class RequestStatus(val status:String) {
    EXPIRED("expired"),
    IN_PROGRESS("inprogress"),
    DRAFT("draft"),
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
    FORWARDED("forwarded"),
    TO_BE_HOSTED("to_be_hosted"),
    HOSTED("hosted"),
    APPROVED("approved"),
    MANUALLY_SIGNED("manually_signed"),
    /**
     * The string drops the "ly": manual_signing_correction, unlike the constant name.
     */
    MANUALLY_SIGNING_CORRECTION("manual_signing_correction"),
    MANUAL_SIGNING_WAITING_FOR_APPROVAL("manual_signing_waiting_for_approval"),
    SCHEDULED("scheduled"),
    CORRECTION("correction"),
    /**
     * These last two strings are upper case and match the constant names exactly.
     */
    AWAITING_FOR_SUBACTION("AWAITING_FOR_SUBACTION"),
    MANAGER_ACTIONS_COMPLETED("MANAGER_ACTIONS_COMPLETED")
}
