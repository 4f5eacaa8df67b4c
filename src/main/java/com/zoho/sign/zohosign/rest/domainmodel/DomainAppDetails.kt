/*
 * Carries two optional strings: an Android minimum build value and an update message.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainAppDetails(
    var androidMinBuild: String? = null,
    var androidUpdateMsg: String? = null
)
