/*
 * Domain-side flags for visible signing and its reason, both false by default.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
internal data class DomainVisibleSignatureSettings(
    var visibleSignEnabled: Boolean = false,
    var allowVisibleSignReason: Boolean = false

) {
}
