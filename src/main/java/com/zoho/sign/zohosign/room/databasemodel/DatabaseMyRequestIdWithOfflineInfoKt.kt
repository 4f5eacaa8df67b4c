/*
 * Converts offline-info rows into domain objects field by field, or indexes them by request id for
 * lookup.
 */
@file:JvmName("DatabaseMyRequestIdWithOfflineInfoKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.rest.domainmodel.DomainMyRequestIdWithOfflineInfo

fun List<DatabaseMyRequestIdWithOfflineInfo>.asDomainModel(): List<DomainMyRequestIdWithOfflineInfo> {
    return map {
        it.run {
            DomainMyRequestIdWithOfflineInfo(
                myRequestId, offlineStatus, offlineSignedTime
            )
        }
    }
}

fun List<DatabaseMyRequestIdWithOfflineInfo>.asMap(): Map<String, DatabaseMyRequestIdWithOfflineInfo> {
    // associateBy keeps the last row for a repeated myRequestId, so two rows with id "a" leave
    // only the later one in the map.
    return this.associateBy { it.myRequestId }
}
