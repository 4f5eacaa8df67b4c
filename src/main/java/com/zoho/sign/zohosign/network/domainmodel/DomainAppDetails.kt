/*
 * Holds an optional minimum Android build and an optional update message.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainAppDetails (
     var androidMinBuild: String? = null,
     var androidUpdateMsg: String? = null)
