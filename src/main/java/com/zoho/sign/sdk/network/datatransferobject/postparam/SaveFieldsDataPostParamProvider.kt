/*
 * Builds the JSON request bodies used to save field data while signing, with each builder putting
 * one map per field under a "fields" key and serializing it with Gson. The image-field and
 * visible-signature builders also pass the JSON through the shared SignSdkUtil encoder. The other
 * two builders return plain JSON. The only shared state is that utility instance, so the builders
 * can be called in any order.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.util.SignSdkUtil
import app.editor.FieldUtils
import app.editor.resolveFieldValue

object SaveFieldsDataPostParamProvider {
    private val signSDKUtil = SignSdkUtil.getInstance()

    /**
     * A null reason becomes an empty string, so the body always carries the key: a null reason
     * yields {"reason":""}.
     */
    fun getConstructFieldPostParams(reason:String?=null): String {
        return getGson().toJson(
            mapOf("reason" to (reason?:""))
        )
    }

    // Serializes the object to JSON and encodes it for posting
    private fun toEncodedJson(obj: Any): String {
        val json = getGson().toJson(obj)
        return signSDKUtil.encodeParams(json)
    }

    fun getImageFieldPostParams(
        fieldValue: Boolean,
        fieldId: String?,
        documentId: String?=null,
    ): String {
        // The image field is sent as a one-element "fields" list holding a Boolean value.
        val jsonObj = mutableMapOf<String, Any?>()
        val fieldMap = mutableMapOf<String, Any?>()
        fieldMap["field_id"] = fieldId
        fieldMap["field_value"] = fieldValue
        fieldMap["document_id"] = documentId
        jsonObj["fields"] = listOf(fieldMap)
        return toEncodedJson(jsonObj)
    }

    fun getPostParams(
        recipientFieldInfo: DomainField,
        subFieldId: String?
    ): String {
        val jsonObj = mutableMapOf<String, Any?>()
        val fieldMap = mutableMapOf<String, Any?>()
        fieldMap["field_id"] = recipientFieldInfo.fieldId
        fieldMap["document_id"] = recipientFieldInfo.documentId

        // The field type name decides both the key and the value shape sent to the server.
        when (recipientFieldInfo.fieldTypeName) {
            "Radiogroup" -> {
                // For a radio group, the value is the id of the chosen sub-field rather than a
                // flag.
                fieldMap["field_value"] = subFieldId
            }
            "Checkbox" -> {
                // The checkbox state is sent as the string "true" or "false", not as a JSON
                // Boolean.
                fieldMap["field_value"] = recipientFieldInfo.isCheckboxTicked.toString()
            }
            "Checkboxgroup" -> {
                // The sub-field is looked up by id, and orDefault supplies the flag when no
                // sub-field matches or the selection check gives null.
                val selectedSubField =
                    recipientFieldInfo.subFields.firstOrNull { it.subFieldId == subFieldId }
                val isSelected =
                    selectedSubField?.let {
                        with(FieldUtils) { recipientFieldInfo.isSubFieldSelected(it) }
                    }.orDefault()
                // A checkbox group uses "field_values" keyed by sub-field id, so selected
                // sub-field "s1" is sent as {"s1": true}.
                val fieldValues = mapOf(subFieldId to isSelected)
                fieldMap["field_values"] = fieldValues
            }
            else -> {
                // Every other type takes its value from resolveFieldValue, called with null.
                fieldMap["field_value"] = recipientFieldInfo.resolveFieldValue(null)
            }
        }
        jsonObj["fields"] = listOf(fieldMap)
        // Unlike the image and signature builders, this body is returned without encodeParams.
        return getGson().toJson(jsonObj)
    }

    fun getVisibleSignatureFieldPostParams(
        recipientFieldInfoList: List<DomainField?>,
        reason: String? = null
    ): String {
        val jsonObj = mutableMapOf<String, Any?>()
        // Null entries are dropped, and each remaining field is marked true with the same reason;
        // an empty or all-null list gives "fields": [].
        val fieldsList = recipientFieldInfoList.filterNotNull().map { fieldInfo ->
                mapOf(
                    "field_id" to fieldInfo.fieldId,
                    "field_value" to true,
                    "document_id" to fieldInfo.documentId,
                    "reason" to (reason ?: ""),
                )
            }
        jsonObj["fields"] = fieldsList
        return toEncodedJson(jsonObj)
    }
}
