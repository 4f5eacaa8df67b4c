/*
 * Holds a nullable transaction reference and redirect URL, both null by default.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainResumeSigningData(
    var transactionRef: String? = null,
    var redirectUrl: String? = null
)
