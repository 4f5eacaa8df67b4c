/*
 * Pairs a list of sign forms with a page context; neither property has a default, so both must be
 * passed.
 */
package com.zoho.sign.zohosign.signform.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.rest.domainmodel.DomainPageContext

@Keep
data class DomainSignFromResponse(var signFormList:List<DomainSignForm>, var pageContext: DomainPageContext)
