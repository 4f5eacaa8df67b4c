/*
 * Turns a list of email ids into a JSON array string such as ["a","b"] and passes it through
 * SignSdkUtil.encodeParams.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.google.gson.JsonArray
import com.zoho.sign.sdk.util.SignSdkUtil

internal object MailDocumentQueryParamProvider {
    private val signSDKUtil = SignSdkUtil.getInstance()

    fun getQueryParams(emailIds: List<String>) : String {
        val arrayBuilder = JsonArray()
        // Each id is added in list order; an empty list yields "[]" before encoding.
        emailIds.map {
            arrayBuilder.add(it)
        }
        return signSDKUtil.encodeParams(arrayBuilder.toString())
    }
}
