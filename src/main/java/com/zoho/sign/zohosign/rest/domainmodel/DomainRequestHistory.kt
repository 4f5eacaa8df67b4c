/*
 * Holds one history entry for a request: who acted, what was done, when, from which device and
 * address, and where.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

/**
 * Only requestStatus, performedByEmail and the coordinates have defaults, so every other property
 * must be passed, even when null.
 */
@Keep
data class DomainRequestHistory(
    var requestStatus: String = "",
    var performedByEmail: String? = null,
    var performedAt: Long,
    var requestType: String?,
    var activity: String?,
    var operationType: String?,
    var ipAddress: String?,
    var ownerFullName: String?,
    var requestName: String?,
    var actionId: String?,
    var deviceSpecs: String?,
    var performedByName: String?,
    var requestId: String?,
    var headerId: Long,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
