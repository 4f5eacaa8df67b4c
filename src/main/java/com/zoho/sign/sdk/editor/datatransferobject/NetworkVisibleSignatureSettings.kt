/*
 * Gson model of visible-signature settings, read from the keys visible_sign and
 * allow_reason_visible_sign.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and both flags
 * start false when the JSON omits them.
 */
@Keep
internal data class NetworkVisibleSignatureSettings(
    @SerializedName("visible_sign") @Expose var visibleSignEnabled: Boolean = false,
    @SerializedName("allow_reason_visible_sign") @Expose var allowReason: Boolean = false
) {

}
