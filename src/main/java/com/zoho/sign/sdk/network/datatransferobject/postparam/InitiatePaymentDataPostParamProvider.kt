/*
 * Serializes the given id into a one-entry JSON object under the key payment_fieldId, using the
 * Gson instance from getGson.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.getGson

object InitiatePaymentDataPostParamProvider {

    fun getPostParams(
        paymentFieldId: String
    ): String {
        return getGson().toJson(mutableMapOf(
            "payment_fieldId" to paymentFieldId
        ))
    }

}
