/*
 * Pairs a request id with its offline status and an optional offline-signed time.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseMyRequestIdWithOfflineInfo constructor(
    var myRequestId: String = "",
    var offlineStatus: String = "",
    var offlineSignedTime: Long? = null
)
