/*
 * Wraps one reassignable stateless auth string, which starts empty rather than null.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainStatelessSignature(
    var statelessAuth: String?=""
)
