/*
 * Holds one nullable stateless auth string, defaulting to empty when omitted.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainStatelessSignature(var statelessAuth:String? = "")
