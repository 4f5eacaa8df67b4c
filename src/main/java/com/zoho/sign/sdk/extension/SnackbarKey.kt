/*
 * Snackbar identifiers; each key string is exactly the constant's name in lower case, e.g.
 * doc_corrected.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
enum class SnackbarKey(val key:String) {
    DOC_CORRECTED("doc_corrected"),
    TEMPLATE_PERMISSION_DENIED("template_permission_denied"),
    MANUAL_SIGNING_WAITING("manual_signing_waiting"),
    IN_PROGRESS_SENT("in_progress_sent"),
    VIEW_COPY_IN_PROGRESS("view_copy_in_progress"),
    VIEW_COPY("view_copy"),
    CORRECTION_STATE("correction_state"),
    SCHEDULED_STATE("scheduled_state")
}
