/*
 * Groups one dashboard request with its optional document and action lists, which asDatabaseModel
 * splits apart.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseDashboardPendingRequest constructor(
    var myRequest: DatabaseDashboardMyRequest,
    var myDocuments: List<DatabaseDashboardMyDocument>? = null,
    var myActions: List<DatabaseDashboardMyAction>? = null
)
