/*
 * Pairs a form's title and ID, both nullable and null by default.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainForms(
    var formTitle: String? = null,
    var formId: String? = null
)
