/*
 * Holds a request id with its offline status and signing details, and lets a list of these be
 * looked up by request id.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseMyRequestIdWithOfflineInfo(var myRequestId : String = "", var offlineStatus : String = "",
                                              var offlineSignedTime : Long? = null,var userId : String?,var orgId : String?,
                                              var signIds : List<DatabaseSignId> = emptyList())

/**
 * The map keeps the list's order. A repeated myRequestId keeps the last entry, and an empty list
 * gives an empty map.
 */
fun List<DatabaseMyRequestIdWithOfflineInfo>.asMap(): Map<String, DatabaseMyRequestIdWithOfflineInfo> {
    return LinkedHashMap<String,DatabaseMyRequestIdWithOfflineInfo>().also {
        for(i in 0..size.minus(1))
            it[this[i].myRequestId] = this[i]
    }
}
