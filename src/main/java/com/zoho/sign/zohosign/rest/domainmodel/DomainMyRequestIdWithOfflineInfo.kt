/*
 * Immutable pairing of a request id with its offline status and an optional offline signed time.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainMyRequestIdWithOfflineInfo(
    val myRequestId: String = "",
    val offlineStatus: String = "",
    val offlineSignedTime: Long? = null
) {

}
