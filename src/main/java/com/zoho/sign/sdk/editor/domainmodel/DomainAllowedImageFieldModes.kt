/*
 * Flags for whether an image field allows upload and capture; both default to allowed.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep data class DomainAllowedImageFieldModes(
    val upload: Boolean = true,
    val capture: Boolean = true
)
