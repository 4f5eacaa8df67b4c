package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.getGson

/**
 * Post param provider for the add request type API
 */
internal object AddRequestTypePostParamProvider {

    /**
     * This method is for getting post param for add request type.
     */
    fun getPostParams(requestTypeName: String): String {

        // Only the name is set; the description stays null. The body nests it under
        // "request_types".
        val addRequestTypeRequestBody = AddRequestTypeRequestBody(
            AddRequestType(typeName = requestTypeName)
        )

        return getGson().toJson(addRequestTypeRequestBody)
    }
}
