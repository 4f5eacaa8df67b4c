/*
 * Builds the JSON body that submits a signer's filled-in field values. getPostParams walks every
 * field of every recipient and sorts each non-null field by its type name into maps keyed by its
 * normalized field id. The Signature, Initial, Image and Stamp types feed the image, per-type and
 * metadata maps. The other types go to the date, checkbox, checkbox-group, radio, checkout or
 * plain text maps. The maps are wrapped in FieldDataRequestBody and OthersSignRequestBody and
 * serialized with the shared gson. The three public flags are shared state that is reset at the
 * start of every build, so they describe only the most recent call.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.normalize
import com.zoho.sign.sdk.extension.parseDate
import com.zoho.sign.sdk.extension.roundTo6Digits
import com.zoho.sign.sdk.extension.safeText
import com.zoho.sign.sdk.network.gson
import app.editor.FieldUtils
import app.editor.resolveFieldValue

object OthersSignDataPostParamProvider{

    /**
     * True once the latest build has seen at least one Signature field with a value; read it only
     * after getPostParams, because each build clears it first.
     */
    var addedSignImage = false

    /**
     * The same as addedSignImage, but for Initial fields.
     */
    var addedInitialImage = false

    /**
     * The same as addedSignImage, but for Stamp fields.
     */
    var addedStampImage = false

    private fun constructOthersSignRequestBody(
        recipientList: List<RecipientInfo>,
        isForOffline: Boolean
    ): FieldDataRequestBody {
        // Clearing the flags here makes them describe this build only; without this, a signature
        // from an earlier submission would leave them true.
        addedSignImage = false
        addedInitialImage = false
        addedStampImage = false
        // Every map is keyed by the normalized field id, so a later field with the same id
        // overwrites an earlier entry, even when it belongs to another recipient.
        val image: MutableMap<String, Boolean?> = mutableMapOf()
        val imageMetaData: MutableMap<String, Map<String, String?>> = mutableMapOf()
        val typeTicked: MutableMap<String, Boolean?> = mutableMapOf()
        val date: MutableMap<String, String?> = mutableMapOf()
        val checkbox: MutableMap<String, Boolean?> = mutableMapOf()
        val radiogroup: MutableMap<String, String?> = mutableMapOf()
        val string: MutableMap<String, String?> = mutableMapOf()
        val checkout: MutableMap<String, Boolean?> = mutableMapOf()
        val checkboxGroupDataMap: MutableMap<String, MutableList<String>> = mutableMapOf()
        // Set once any signature, initial, image or stamp field carries a value
        var nonEmptyImage = false
        recipientList.forEach { recipientInfo ->
            recipientInfo.recipientFields.forEach { domainFields ->
                val field = domainFields.value
                // An entry whose field is null is skipped and adds no key to any map.
                field?.let {
                    val fieldIdFromProvider =
                        it.fieldId.normalize()
                    // The image and date branches test this value, which is resolved with a null
                    // fallback; the else branch resolves the field again and passes its
                    // defaultValue.
                    val fieldValue = it.resolveFieldValue(null)
                    val defaultValue = it.defaultValue
                    when (it.fieldTypeName) {
                        "Signature" -> {
                            // A signature counts as applied when its value survives blankToNull.
                            // For example, Signature fields a (signed) and b (unsigned) give image
                            // {a: true, b: false}, metadata for a only, and typeTicked Signature
                            // true.
                            val isSignatureApplied = fieldValue?.blankToNull() != null
                            if (isSignatureApplied) {
                                addedSignImage = true
                            }
                            image.put(fieldIdFromProvider, isSignatureApplied)
                            // Keyed by type name, not by field id, so the flag stays true once any
                            // Signature field visited is signed.
                            typeTicked.put("Signature", typeTicked["Signature"] == true || isSignatureApplied)
                            if (isSignatureApplied) {
                                // Width and height are always sent; position is sent only for
                                // draggable fields, and other fields get null x_value and y_value.
                                imageMetaData.put(fieldIdFromProvider, mutableMapOf(
                                    "width" to it.width.roundTo6Digits().toString(),
                                    "height" to it.height.roundTo6Digits().toString(),
                                    "x_value" to  if(it.isDraggable) it.xValue.roundTo6Digits().toString() else null,
                                    "y_value" to if(it.isDraggable) it.yValue.roundTo6Digits().toString() else null
                                ))
                                nonEmptyImage = true
                            }
                        }

                        "Initial" -> {
                            val isInitialApplied = fieldValue?.blankToNull() != null
                            if (isInitialApplied) {
                                addedInitialImage = true
                            }
                            image.put(fieldIdFromProvider, isInitialApplied)
                            typeTicked.put("Initial", typeTicked["Initial"] == true || isInitialApplied)
                            if (isInitialApplied) {
                                imageMetaData.put(fieldIdFromProvider, mutableMapOf(
                                    "width" to it.width.roundTo6Digits().toString(),
                                    "height" to it.height.roundTo6Digits().toString(),
                                    "x_value" to  if(it.isDraggable) it.xValue.roundTo6Digits().toString() else null,
                                    "y_value" to  if(it.isDraggable) it.yValue.roundTo6Digits().toString() else null
                                ))
                                nonEmptyImage = true
                            }
                        }

                        "Image" -> {
                            // Image fields set no public flag, unlike Signature, Initial and Stamp
                            // fields.
                            val isPickedImage = fieldValue?.blankToNull() != null
                            image.put(fieldIdFromProvider, isPickedImage)
                            typeTicked.put("Image", typeTicked["Image"] == true || isPickedImage)
                            if (isPickedImage) {
                                imageMetaData.put(fieldIdFromProvider, mutableMapOf(
                                    "width" to it.width.roundTo6Digits().toString(),
                                    "height" to it.height.roundTo6Digits().toString(),
                                    "x_value" to  if(it.isDraggable) it.xValue.roundTo6Digits().toString() else null,
                                    "y_value" to if(it.isDraggable) it.yValue.roundTo6Digits().toString() else null
                                ))
                                nonEmptyImage = true
                            }
                        }

                        "Stamp" -> {
                            val isStampApplied = fieldValue?.blankToNull() != null
                            if (isStampApplied) {
                                addedStampImage = true
                            }
                            image.put(fieldIdFromProvider, isStampApplied)
                            typeTicked.put("Stamp", typeTicked["Stamp"] == true || isStampApplied)
                            if (isStampApplied) {
                                imageMetaData.put(fieldIdFromProvider, mutableMapOf(
                                    "width" to it.width.roundTo6Digits().toString(),
                                    "height" to it.height.roundTo6Digits().toString(),
                                    "x_value" to  if(it.isDraggable) it.xValue.roundTo6Digits().toString() else null,
                                    "y_value" to  if(it.isDraggable) it.yValue.roundTo6Digits().toString() else null
                                ))
                                nonEmptyImage = true
                            }
                        }

                        "Date" -> {
                            val isDatePicked = fieldValue?.blankToNull() != null
                            if (isDatePicked) {
                                // A Date field stores its raw value unchanged; an empty date adds
                                // no key.
                                date[fieldIdFromProvider] = fieldValue
                            }
                        }

                        "Checkbox" -> {
                            // The tick state is sent for every checkbox, whether it is checked or
                            // not.
                            checkbox[fieldIdFromProvider] = it.isCheckboxTicked
                        }

                        "Checkboxgroup" -> {
                            // Every checkbox group gets an entry. It holds the safeText of each
                            // selected sub-field id in sub-field order, or an empty list when none
                            // is selected.
                            val checkboxGroupDataList = mutableListOf<String>()
                            it.subFields.forEach { subField ->
                                val isSelected = with(FieldUtils) { it.isSubFieldSelected(subField) }
                                if (isSelected) {
                                    checkboxGroupDataList.add(subField.subFieldId.safeText())
                                }
                            }
                            checkboxGroupDataMap[fieldIdFromProvider] = checkboxGroupDataList
                        }

                        "Radiogroup" -> {
                            // Stores the id of the sub-field whose defaultValue is true. If
                            // several are true, the last one wins; if none are, the group adds no
                            // key.
                            it.subFields.forEach { subField ->
                                if (subField.defaultValue) {
                                    radiogroup[fieldIdFromProvider] = subField.subFieldId
                                }
                            }
                        }

                        "Checkout" -> {
                            // Checkout fields are always sent as false, whatever value the field
                            // holds.
                            checkout[fieldIdFromProvider] = false
                        }

                        "CustomDate" -> {
                            val isDatePicked = fieldValue?.blankToNull() != null
                            if (isDatePicked) {
                               // The value is parsed with the field's own normalized format and
                               // written again through formatDate. If parsing gives null, the key
                               // is still added, with a null value.
                               val date_ = fieldValue.parseDate(it.dateFormat.normalize())
                               date[fieldIdFromProvider] = date_?.let { date_.formatDate() }
                            }
                        }

                        else -> {
                            // Every other type name ends up here as text, resolved with the
                            // field's defaultValue passed in.
                            string[fieldIdFromProvider] = it.resolveFieldValue(defaultValue)
                        }
                    }
                }
            }
        }
        // Per-type flags are sent only for offline payloads that have at least one applied image
        // field; otherwise they are null.
        // The maps may hold null values; they are handed on as they are.
        @Suppress("UNCHECKED_CAST")
        val imageRequestBody = FieldImageRequestBody(
            image as MutableMap<String, Boolean>, (if (nonEmptyImage && isForOffline) typeTicked else null) as MutableMap<String, Boolean>?, imageMetaData as MutableMap<String, MutableMap<String, String>>
        )
        // On the JVM, mutableListOf builds ArrayList instances, which is why the checkbox-group
        // lists can be passed on as ArrayList.
        @Suppress("UNCHECKED_CAST")
        return FieldDataRequestBody(
            fieldImageData = imageRequestBody,
            fieldTextData = string as MutableMap<String, String>,
            fieldDateData = date as MutableMap<String, String>,
            fieldBooleanData = checkbox as MutableMap<String, Boolean>,
            fieldRadioData = radiogroup as MutableMap<String, String>,
            fieldCheckoutData = checkout as MutableMap<String, Boolean>,
            fieldCheckboxGroupData = checkboxGroupDataMap as MutableMap<String, ArrayList<String>>
        )
    }

    /**
     * Serializes the built body under field_data. isForOffline defaults to false, which leaves the
     * per-type image flags null.
     */
    fun getPostParams(recipientList: List<RecipientInfo>, isForOffline: Boolean = false): String {
        return gson.toJson(OthersSignRequestBody(constructOthersSignRequestBody(recipientList,isForOffline)))
    }
}
