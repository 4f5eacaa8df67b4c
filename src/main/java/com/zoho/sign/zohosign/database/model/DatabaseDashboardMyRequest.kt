package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields. Because every
 * parameter has a default, Kotlin also generates a no-argument constructor; only the offline, user
 * and org fields default to null.
 */
@Keep
data class DatabaseDashboardMyRequest(
    var isHost: Boolean = false,
    var requestStatus: String = "",
    var actionType: String = "",
    var signId: String = "",
    var signIds: List<DatabaseSignId> = listOf(),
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
    var myDocuments: List<DatabaseDashboardMyDocument> = listOf(),
    var userId: String? = null,
    var orgId: String? = null
)
