/*
 * Three save states for a field, each carrying a lowercase string code.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
enum class SaveFieldStatus(val status: String) {
    SELECTED("selected"), UPLOAD_SUCCESS("upload_success"), UPLOAD_FAILURE("upload_failure")

}
