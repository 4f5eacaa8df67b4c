/*
 * Models one signing request as seen by the current user; every field is mutable and defaults to
 * empty, false or zero, except the two offline fields, which default to null.
 */
package com.zoho.sign.sdk.interfaces

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

/**
 * Keep stops code shrinking from renaming or removing this class and its members.
 */
@Keep
data class DomainMyRequest(

    var isHost: Boolean = false,
    var requestStatus: String = "",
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
    var offlineSignedTime: Long? = null,
    var myDocuments: List<DomainMyRequestDocument> = listOf()
)
