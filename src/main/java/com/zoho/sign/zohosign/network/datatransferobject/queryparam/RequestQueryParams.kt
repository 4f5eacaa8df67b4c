/*
 * Builds the page_context JSON for request listings, sorted in descending order on the given
 * column. It adds a search_columns filter map only when at least one filter argument has text.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.network.gson

object RequestQueryParams {
    fun getQueryParams(rowCount: Int = 25, startIndex: Int = 1,
                      folderName: String? = null,
                      typeName: String? = null,
                      ownerEmail: String? = null,
                      recipientEmail: String? = null,
                      signForm: String? = null,
                       sortColumn: SortColumn = SortColumn.MODIFIED_TIME
    ): String {
        // signForm is tested with isNotBlank while the other arguments use isNotEmpty, so a form
        // name made only of spaces neither triggers filtering nor is sent.
        val filterMap = if ((folderName != null && folderName.isNotEmpty()) || (typeName != null && typeName.isNotEmpty()) || (ownerEmail != null && ownerEmail.isNotEmpty()) || (recipientEmail != null && recipientEmail.isNotEmpty()) || (signForm != null && signForm.isNotBlank())) {
            // Once any filter applies, all five keys are present and the unused ones hold null;
            // for example, only folderName "Inbox" gives folder_name "Inbox" and four null values.
            mutableMapOf(
                "folder_name" to if(folderName.isNullOrEmpty()) null else folderName,
                "request_type_name" to if(typeName.isNullOrEmpty()) null else typeName,
                "owner_email" to if(ownerEmail.isNullOrEmpty()) null else ownerEmail,
                "recipient_email" to if(recipientEmail.isNullOrEmpty()) null else recipientEmail,
                "form_name" to if (signForm.isNullOrBlank()) null else signForm,
            )
        }else {
            null
        }
        val paramMap = mutableMapOf<String, Any>()
        paramMap["page_context"] = mutableMapOf<String, Any?>().also {
            it["search_columns"] = filterMap
            it["row_count"] = rowCount
            it["start_index"] = startIndex
            it["sort_column"] = sortColumn.columnName
            it["sort_order"] = "DESC"
        }
        return gson.toJson(paramMap)
    }
}
