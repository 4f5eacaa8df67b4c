package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

/**
 * Keep stops shrinking from stripping or renaming this class and its members. Every property has a
 * default, so a no-argument constructor exists. Only the offline fields default to null.
 */
@Keep
data class DomainMyRequest(
    var isHost: Boolean = false,
    var requestStatus: String = "",
    var documentIds: MutableList<DomainMyDocument> = mutableListOf(),
    var actionType: String = "",
    var signId: String = "",
    var signIds: List<DomainSignId> = listOf(),
    var myStatus: String = "",
    var myRequestId: String = "",
    var requesterEmail: String = "",
    var requestName: String = "",
    var requestedTime: Long = 0,
    var actionTime: Long = 0,
    var isExpired: Boolean = false,
    var requestTypeName: String = "",
    var orgName: String = "",
    var expireBy: Long = 0,
    var requesterName: String = "",
    var isExpiring: Boolean = false,
    var notes: String = "",
    var privateNotes: String = "",
    var offlineStatus: String? = null,
    var offlineSignedTime: Long? = null
)
