/*
 * Wraps optional DomainResumeSigningData with a cloudProviderId, code and status; both numbers
 * default to -1.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainResumeSigning(
    var data: DomainResumeSigningData? = null,
    var cloudProviderId: Int = -1,
    var code: Int = -1,
    var status: String = ""
)
