/*
 * Converts a ForwardRequestModel into forward request JSON. Name, email and reason are copied into
 * the details object, which is nested in the data wrapper, giving {"forward_details":{...}}.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.editor.fragment.ForwardRequestModel
import com.zoho.sign.sdk.network.gson

internal object ForwardGuestDocumentQueryParamProvider {
    fun getQueryParams(forwardRequestModel: ForwardRequestModel) : String {
        val forwardGuestDocumentDetailsQueryParam = ForwardGuestDocumentDetailsQueryParam(
            recipientName = forwardRequestModel.name,
            recipientEmail = forwardRequestModel.email,
            reason = forwardRequestModel.reason
        )

        val forwardGuestDocumentDataQueryParam = ForwardGuestDocumentDataQueryParam(
            forwardDetails = forwardGuestDocumentDetailsQueryParam
        )

        // Returned as plain JSON, with no encodeParams step.
        return gson.toJson(forwardGuestDocumentDataQueryParam)
    }
}
