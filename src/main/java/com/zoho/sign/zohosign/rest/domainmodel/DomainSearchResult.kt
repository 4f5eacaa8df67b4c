/*
 * Bundles two lists of search matches, one of requests and one of my-requests, each empty by
 * default.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.domainmodel.DomainRequest

@Keep
data class DomainSearchResult(
    var reqSearchResult : List<DomainRequest> = emptyList(),
    var myRequestSearchResult: List<DomainMyRequest> = emptyList()
)
