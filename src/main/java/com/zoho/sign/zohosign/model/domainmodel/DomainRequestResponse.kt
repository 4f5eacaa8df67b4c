/*
 * Pairs a list of DomainRequest items with a DomainPageContext; both are nullable and default to
 * null.
 */
package com.zoho.sign.zohosign.model.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.rest.domainmodel.DomainPageContext

@Keep
data class DomainRequestResponse(
    var domainRequests: List<DomainRequest>? = null,
    var pageContext: DomainPageContext? = null
)
