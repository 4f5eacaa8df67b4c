/*
 * Mutable switches for request completion, recall, rejection and signing notices plus email
 * notification. Every flag defaults to false, and @Keep keeps the class from code shrinking.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainNotificationSettings(
    var myRequestCompleted: Boolean = false,
    var myRequestRecalled: Boolean = false,
    var requestCompleted: Boolean = false,
    var requestRejected: Boolean = false,
    var myRequestSigned: Boolean = false,
    var requestRecalled: Boolean = false,
    var myRequestRejected: Boolean = false,
    var requestSigned: Boolean = false,
    var emailNotification: Boolean = false
)
