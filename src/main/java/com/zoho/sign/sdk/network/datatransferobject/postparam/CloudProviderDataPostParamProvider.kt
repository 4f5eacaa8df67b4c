package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.getGson

/**
 * Post param provider class for the get cloud provider data API.
 */
internal object CloudProviderDataPostParamProvider {

    /**
     * This method is used for getting post params of cloud provider data.
     */
    fun getPostParams(cloudProviderId: Int, otp: String? = null, transactionId: String? = null): String {
        // Null otp or transactionId pass through unchanged; the "transactionId" key is camelCase,
        // unlike "cloud_provider_id".
        return getGson().toJson(CloudProviderDataRequestBody(cloudProviderId, otp, transactionId))
    }
}
