/*
 * Serializes three knowledge-based-authentication request bodies with gson: answers tied to a
 * unique id, personal details, and a retry for a unique id. Each method wraps its map under a
 * single top-level key.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import com.zoho.sign.sdk.editor.model.DomainKBAAnswersModel
import com.zoho.sign.sdk.editor.model.DomainKBAPersonalDetails
import com.zoho.sign.sdk.network.gson

internal object KBAPostParamDataProvider {
    fun getKBAAnswersPostParams(domainKBAAnswersModelList: ArrayList<DomainKBAAnswersModel>, uniqueId: Long): String? {
        // Each answer becomes a map of prompt_id, type and selected, and the list keeps the input
        // order.
        val list = domainKBAAnswersModelList.map {
            mutableMapOf(
                "prompt_id" to it.promptId,
                "type" to it.type,
                "selected" to it.selected
            )
        }
        // The output has the shape {"kba_answers":{"unique_id":...,"answers":[...]}}; an empty
        // input list gives an empty answers array.
        return gson.toJson(mutableMapOf("kba_answers" to
                mutableMapOf(
                    "unique_id" to uniqueId,
                    "answers" to list
                )))
    }

    fun getPersonalDetailsPostParams(domainKBAPersonalDetails: DomainKBAPersonalDetails): String? {
        val map = mutableMapOf(
            "first_name" to domainKBAPersonalDetails.firstName,
            "last_name" to domainKBAPersonalDetails.lastName,
            "yob" to domainKBAPersonalDetails.yob,
            "ssn" to domainKBAPersonalDetails.ssn,
            "address" to domainKBAPersonalDetails.address,
            "zip" to domainKBAPersonalDetails.zip
        )
        return gson.toJson(mutableMapOf("kba_personal_details" to map))
    }

    /**
     * Sends only the unique id; for example, 42 gives {"kba_retry":{"unique_id":42}}.
     */
    fun getRetryPostParams(uniqueId: Long): String? {
        return gson.toJson(mutableMapOf("kba_retry" to
                mutableMapOf(
                    "unique_id" to uniqueId
                )
        ))
    }
}
