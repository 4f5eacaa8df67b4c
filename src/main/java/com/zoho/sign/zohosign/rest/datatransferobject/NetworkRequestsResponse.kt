package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Request
import com.zoho.sign.zohosign.signform.datatransferobject.NetworkPageContext

import me.n_2

import y8.a_2
import y8.c_2

/**
 * Kept through shrinking. requests may be null, but pageContext has no default and must always be
 * supplied.
 */
@Keep
data class NetworkRequestsResponse(
    @a_2
    @c_2("requests")
    var requests: List<Request>? = null,

    @a_2
    @c_2("page_context")
    var pageContext: NetworkPageContext,
): n_2()
