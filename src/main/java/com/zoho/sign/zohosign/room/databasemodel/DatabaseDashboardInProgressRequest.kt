/*
 * Bundles a dashboard request with its documents and actions; both lists default to null rather
 * than empty.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseDashboardInProgressRequest(var request : DatabaseDashboardRequest,
                                              var documents : List<DatabaseDashboardDocument>?= null,
                                              var actions : List<DatabaseDashboardAction>?=null)
