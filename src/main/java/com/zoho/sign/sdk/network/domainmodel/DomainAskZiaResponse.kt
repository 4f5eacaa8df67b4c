/*
 * Wraps one optional, mutable string; as a plain class, equality is by identity.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
class DomainAskZiaResponse(var data: String? = null)
