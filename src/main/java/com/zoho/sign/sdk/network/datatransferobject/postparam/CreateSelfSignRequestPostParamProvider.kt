/*
 * Builds the JSON body for a self-sign request. It lists the documents in list order with a
 * zero-based document_order and nests them with the request name and self_sign set to true under a
 * "requests" key. Two public entry points accept different document model types and produce the
 * same structure through matching private builders.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUploadedDocument
import com.zoho.sign.sdk.network.getGson

object CreateSelfSignRequestPostParamProvider {

    /**
     * request_name may be null and is placed in the map unchanged.
     */
    private fun constructCreateOrUpdateSelfSignParams(
        uploadedDocument: List<DomainUploadedDocument>,
        requestName: String? = null
    ): String {
        val uploadedDocumentList = ArrayList<Map<String, Any>>()
        uploadedDocument.forEachIndexed{index, domainDoc ->
            uploadedDocumentList.add(
                mutableMapOf(
                    "document_id" to domainDoc.documentId,
                    "document_order" to index
                )
            )

        }
        val postParam: Map<String, Any?> = mutableMapOf(
            "requests" to mutableMapOf(
                "request_name" to requestName,
                "document_ids" to uploadedDocumentList,
                "self_sign" to true
            )
        )
        return getGson().toJson(postParam)
    }

    private fun constructCreateSelfSignParams(
        uploadedDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null
    ): String {
        val uploadedDocumentList = ArrayList<Map<String, Any>>()
        uploadedDocument.forEachIndexed{index, domainDoc ->
            uploadedDocumentList.add(
                mutableMapOf(
                    "document_id" to domainDoc.documentId,
                    "document_order" to index
                )
            )

        }
        val postParam: Map<String, Any?> = mutableMapOf(
            "requests" to mutableMapOf(
                "request_name" to requestName,
                "document_ids" to uploadedDocumentList,
                "self_sign" to true
            )
        )
        return getGson().toJson(postParam)
    }

    /**
     * Takes DomainUploadedDocument items; the output has the same shape as getPostQueryParams.
     */
    fun getPostParams(uploadedDocument: List<DomainUploadedDocument>,
                         requestName: String? = null): String {
        return constructCreateOrUpdateSelfSignParams(
            uploadedDocument,
            requestName
        )
    }

    /**
     * Despite its name, this returns the same JSON body as getPostParams, but it is built from
     * DomainUploadDocumentModel items.
     */
    fun getPostQueryParams(uploadedDocument: List<DomainUploadDocumentModel>,
                      requestName: String? = null): String {
        return constructCreateSelfSignParams(
            uploadedDocument,
            requestName
        )
    }
}
