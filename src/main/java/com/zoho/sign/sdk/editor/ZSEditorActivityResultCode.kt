/*
 * Enumerates editor outcomes, each tied to a distinct integer code, running consecutively from 23
 * to 30.
 */
package com.zoho.sign.sdk.editor

import androidx.annotation.Keep

@Keep
enum class ZSEditorActivityResultCode(val code : Int) {

    //Action completion
    REQUEST_SAVED(23),
    SUCCESSFULLY_REQUEST_SEND_TO_OTHERS(24),
    TEMPLATE_SAVED(25),

    //Successful
    SUCCESSFULLY_SELF_SIGNED(26),
    SUCCESSFULLY_SIGNED(27),

    /**
     * These ungrouped outcomes continue the same numbering.
     */
    SUCCESSFULLY_HOSTED(28),
    REQUEST_DECLINED(29),
    REQUEST_FORWARDED(30)

}
