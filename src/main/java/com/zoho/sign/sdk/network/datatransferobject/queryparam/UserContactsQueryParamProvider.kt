/*
 * Builds the encoded query value for searching user contacts with a single keyword.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.network.gson
import com.zoho.sign.sdk.util.SignSdkUtil

object UserContactsQueryParamProvider {

    private val signSDKUtil = SignSdkUtil.getInstance()

    /**
     * The keyword fills both name and email; paging keeps 250 rows from index 1, and
     * SignSdkUtil.encodeParams encodes the resulting JSON.
     */
    fun getQueryParams(searchKeyword: String?): String = signSDKUtil.encodeParams(
        gson.toJson(UserContactsRequestBody(
            pageContext = PageContextRequestBody(
                startsWith = SearchWithRequestBody(
                    searchName = searchKeyword,
                    searchEmail = searchKeyword
                )
            )
        ))
    )
}
