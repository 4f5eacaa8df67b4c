/*
 * Paging and sorting parameters, defaulting to 20 rows from index 1 sorted by created_time
 * descending; the count, more-rows flag and search columns default to null.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainPageContext(
    val startIndex: Int = 1,
    val rowCount: Int = 20,
    val sortColumn: String = "created_time",
    val sortOrder: String = "DESC",
    val totalCount: Int? = null,
    val hasMoreRows: Boolean? = null,
    val searchColumns: Map<String, String>? = null
)
