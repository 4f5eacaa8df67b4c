/*
 * Editor outcome codes, each constant carrying a distinct integer from 23 to 30 in its code field.
 */
package com.zoho.sign.sdk.editor.util

import androidx.annotation.Keep

@Keep
enum class ZSSDKEditorResultCode(val code: Int) {
    REQUEST_SAVED(23),
    SUCCESSFULLY_REQUEST_SEND_TO_OTHERS(24),
    TEMPLATE_SAVED(25),
    SUCCESSFULLY_SELF_SIGNED(26),
    SUCCESSFULLY_SIGNED(27),
    SUCCESSFULLY_HOSTED(28),
    REQUEST_DECLINED(29),
    REQUEST_FORWARDED(30)
}
