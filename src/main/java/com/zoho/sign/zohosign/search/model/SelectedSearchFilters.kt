/*
 * Holds the search filter choices, each optional and null when unset, as one mutable value.
 */
package com.zoho.sign.zohosign.search.model

import androidx.annotation.Keep

@Keep
data class SelectedSearchFilters(
    var requesterEmail: String? = null,
    var ownerEmail: String? = null,
    var folderName: String? = null,
    var typeName: String? = null,
    var requestStatus: String? = null,
    var searchKeyword: String? = null
)
