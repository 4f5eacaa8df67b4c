/*
 * Wraps a nullable sign form URL that stays null unless one is given.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignFormUrl(
     var signFormUrl: String? = null
)
