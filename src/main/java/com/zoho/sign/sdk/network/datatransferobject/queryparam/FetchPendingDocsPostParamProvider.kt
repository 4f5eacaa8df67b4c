/*
 * Builds the encoded parameter string for fetching pending documents. The three paging values go
 * into a page-context body, which is wrapped in a request body and serialized with the shared
 * gson.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.network.gson
import com.zoho.sign.sdk.util.SignSdkUtil

internal object FetchPendingDocsPostParamProvider {
    private val signSDKUtil = SignSdkUtil.getInstance()

    fun getQueryParams(
        startIndex: String?,
        sortOrder : String?,
        sortColumn : String?) : String {

        val pageContextRequestBody = PendingDocPageContextRequestBody(
            startIndex,
            sortOrder,
            sortColumn
        )

        val pendingDocRequestBody = PendingDocRequestBody(pageContextRequestBody)
        val filterParams = gson.toJson(pendingDocRequestBody)
        // The whole JSON text is passed to encodeParams, so encoding runs only after
        // serialization.
        return signSDKUtil.encodeParams(filterParams)
    }
}
