/*
 * Host check result; both flags are false unless set otherwise.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainHost(
    var isValidHost: Boolean = false,
    var isActive: Boolean = false
)
