/*
 * Builds the page_context JSON for template listings, always sorted by modified time with the
 * newest first.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.network.gson

object TemplatesQueryParams {
    fun getQueryParams(rowCount :Int = 25,startIndex : Int = 1, ownerName: String? = null): String{
        // ownerName is sent under the key owner_email, and only when it is non-empty; otherwise
        // search_columns is set to null.
        val searchKey = if (ownerName != null && ownerName.isNotEmpty()) mutableMapOf("owner_email" to ownerName) else null
        return gson.toJson(mutableMapOf<String, Any>().also {
            it["page_context"] = mutableMapOf<String, Any?>().also {
                it["search_columns"] = searchKey
                it["row_count"] = rowCount
                it["start_index"] = startIndex
                it["sort_column"] = SortColumn.MODIFIED_TIME.columnName
                it["sort_order"] = "DESC"
            }
        })
    }
}
