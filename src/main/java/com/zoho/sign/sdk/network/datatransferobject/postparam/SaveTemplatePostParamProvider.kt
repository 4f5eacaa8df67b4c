/*
 * Builds the JSON body for saving a template from the editor's recipient and field models.
 * getPostParams turns the first recipient's fields into "document_fields" and every other
 * top-level recipient into an entry under "actions"; witness recipients are nested under their
 * parent as "sub_actions". Each field is mapped to a request map and sorted into a per-type bucket
 * (text, date, image, checkbox, dropdown, radio, checkbox group, file, checkout), with deleted
 * fields listed by id. Three flags on this singleton record missing dropdown values, missing
 * read-only dropdown defaults and incomplete checkout fields while the maps are built.
 * getPostParams checks them after each phase and turns them into ZSSDKFailureException codes 14,
 * 15 and 24.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import android.text.TextUtils
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.roundTo6Digits
import com.zoho.sign.sdk.extension.roundTo6DigitsFloat
import com.zoho.sign.sdk.extension.safeText
import com.zoho.sign.sdk.extension.toIntOrDefault
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.util.SignSdkUtil
import app.resources.IntResourceIds

/**
 * Provider class to build Postparamerters for save template
 */
object SaveTemplatePostParamProvider {

    /**
     * Shared helper used for localized error strings, role-to-action-type mapping, verification
     * code encoding and the fallback date format for CustomDate fields.
     */
    private val signSDKUtil : SignSdkUtil = SignSdkUtil.getInstance()
    /**
     * Cleared by constructDropdownValuesRequestBodyList when a dropdown field has no values at
     * all; it lives on the singleton and keeps its value between calls, so each build phase sets
     * it back to true before scanning.
     */
    private var hasDropDownValues = true
    /**
     * Cleared when a read-only dropdown has values but an empty default value; read by
     * checkDropdownValueAvailable, which reports it as error 15.
     */
    private var hasDefaultValue = true
    /**
     * Cleared by constructFields when a Checkout field has a zero amount or an empty payment form
     * id or org id; it is reset only by constructActionRequestBodyList, so only non-owner
     * recipients and their witnesses can clear it.
     */
    private var hasPaymentFieldValues = true
    /**
     * Check dropdown values are available or not
     *
     */
    @Throws(ZSSDKFailureException::class)
    private fun checkDropdownValueAvailable(){
        // Missing values take priority: when both flags are false, only error 14 is thrown.
        if(!hasDropDownValues){
            throw ZSSDKFailureException(errorCode = 14, errorMessage = signSDKUtil.getStringResource(IntResourceIds.noDropdownValues))
        }
        // Reached only when dropdown values exist, because the two flags are set in an if/else-if
        // in constructDropdownValuesRequestBodyList.
        if(!hasDefaultValue){
            throw ZSSDKFailureException(errorCode = 15, errorMessage = signSDKUtil.getStringResource(IntResourceIds.noDropdownDefaultValue))
        }
    }

    /**
     * Construct action request body list
     *
     * @param profileDateFormat
     * @param recipientList
     * @param fieldTypesMap
     * @param pagePositionModelList
     * @param nameFormatList
     * @param isCheckOutFieldConfigured
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    private fun constructActionRequestBodyList(profileDateFormat: String, recipientList: List<RecipientInfo>, fieldTypesMap: Map<String, String>, pagePositionModelList: List<PagePositionModel>, nameFormatList: List<String>, isCheckOutFieldConfigured: Boolean) : Set<Map<String, Any?>>{
        // Resets all three flags so that results from an earlier call, or from the owner phase, do
        // not leak into the check that getPostParams runs after this method returns.
        hasDropDownValues = true
        hasDefaultValue = true
        hasPaymentFieldValues = true
        // LinkedHashSet keeps actions in recipient-list order; because maps compare by content,
        // two recipients that produce identical maps would appear only once.
        val actionRequestBodyList = LinkedHashSet<Map<String, Any?>>()
        // Index 0 is skipped because getPostParams already sends that recipient as
        // document_fields. Entries flagged isSubAction are skipped because getSubActions emits
        // them inside their parent's "sub_actions".
        recipientList.forEachIndexed { index, recipientInfo ->
            if (index != 0 && !recipientInfo.isSubAction) {
                // Pair of the bucketed field map and the ids of deleted fields; for roles outside
                // 0, 2, 4 and 5 both are empty.
                val constructedFields = constructFields(recipientInfo, profileDateFormat, fieldTypesMap, pagePositionModelList, nameFormatList, isCheckOutFieldConfigured)
                actionRequestBodyList.add(mutableMapOf(
                        Pair("action_type", signSDKUtil.getActionTypeForRole(recipientInfo.role)),
                        Pair("private_message", if (recipientInfo.privateMessage.isNullOrEmpty()) null else recipientInfo.privateMessage),
                        Pair("action_id", if (recipientInfo.actionId != null) blankToNull(recipientInfo.actionId!!) else null),
                        Pair("signing_order", recipientInfo.signingOrder),
                        Pair("verify_recipient", recipientInfo.isVerificationRequired),
                        Pair("verification_type", if (recipientInfo.isVerificationRequired) recipientInfo.verificationType.type else null),
                        Pair("verification_code", if (recipientInfo.verificationType == VerificationType.OFFLINE) signSDKUtil.encodeVerificationCode(recipientInfo.verificationCode) else null),
                        Pair("recipient_countrycode", if (recipientInfo.verificationType == VerificationType.SMS || recipientInfo.verificationType == VerificationType.WHATSAPP) recipientInfo.countryCode else null),
                        Pair("recipient_phonenumber", if (recipientInfo.verificationType == VerificationType.SMS || recipientInfo.verificationType == VerificationType.WHATSAPP) recipientInfo.phoneNumber else null),
                        Pair("fields", constructedFields.first),
                        Pair("deleted_fields", constructedFields.second),
                        Pair("sub_actions", getSubActions(recipientInfo, profileDateFormat, recipientList, fieldTypesMap, pagePositionModelList, nameFormatList, isCheckOutFieldConfigured))
                ))
            }
        }
        // An empty set when the list holds only the owner or only sub actions.
        return actionRequestBodyList
    }

    /**
     *
     * Construct deleted radio fields
     *
     * @param recipientField
     * @return
     */
    private fun constructDeletedRadioFields(recipientField : DomainField) : Set<String> {
        // A set, so a sub field id listed twice is sent once.
        val deletedFields = LinkedHashSet<String>()
        recipientField.deletedSubFieldList.forEach { domainSubField ->
            if(!domainSubField.subFieldId.isNullOrEmpty()){
                // Deleted sub fields with a null or empty id are dropped rather than sent.
                deletedFields.add(domainSubField.subFieldId!!)
            }
        }
        return deletedFields
    }

    /**
     * Construct dropdown values request body list
     *
     * @param recipientField
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    private fun constructDropdownValuesRequestBodyList(recipientField: DomainField) : Pair<Set<Map<String, Any?>>, Set<String>> {
        // Returns the kept values and the ids of deleted values, and records missing data in the
        // shared flags instead of throwing, except when every value is marked deleted.
        val dropDownValues = recipientField.dropdownValues
        val deletedDropdownValues = LinkedHashSet<String>()
        val dropdownValuesRequestBodyList = LinkedHashSet<Map<String, Any?>>()
        // An empty list only clears the flag; the error is raised later by
        // checkDropdownValueAvailable, after the whole phase has been built.
        if (dropDownValues.isEmpty()) hasDropDownValues = false
        else if (recipientField.isReadOnly && TextUtils.isEmpty(recipientField.defaultValue)) hasDefaultValue = false
        // A non-empty list whose entries are all deleted fails at once with the same error 14 that
        // an empty list produces later.
        if(dropDownValues.isNotEmpty()){
            if(dropDownValues.filter { !it.isDeleted }.isEmpty()){
                throw ZSSDKFailureException(errorCode = 14, errorMessage = signSDKUtil.getStringResource(IntResourceIds.noDropdownValues))
            }
            // The index runs over the full list, deleted entries included, so dropdown_order can
            // have gaps: for [A, B deleted, C], A gets 0, C gets 2 and B's id goes to the deleted
            // set.
            dropDownValues.forEachIndexed { index, dropdownValue ->
                if(dropdownValue.isDeleted){
                    val dropdownValueId = dropdownValue.dropdownValueId
                    // A deleted value with no id is not reported in either set.
                    if(!dropdownValueId.isNullOrEmpty()) {
                        deletedDropdownValues.add(dropdownValueId)
                    }
                }
                else{
                    // A value with no id is sent with dropdown_value_id null; a blank text becomes
                    // whatever blankToNull returns for it.
                    dropdownValuesRequestBodyList.add(mutableMapOf(
                            Pair("dropdown_order", index),
                            Pair("dropdown_value", if(dropdownValue.dropdownValue != null) blankToNull(dropdownValue.dropdownValue!!) else null),
                            Pair("dropdown_value_id", if (dropdownValue.dropdownValueId.isNullOrEmpty()) null else dropdownValue.dropdownValueId)
                    ))
                }

            }
        }
        // first is the dropdown_values list, second the dropdown_deleted_values id list, as stored
        // by the Dropdown branch of the field builders.
        return Pair(dropdownValuesRequestBodyList, deletedDropdownValues)
    }

    /**
     * Get posparameter to save template
     *
     * @param profileDateFormat profile data format
     * @param recipientList recipient list
     * @param fieldTypesMap field type ids by field type
     * @param pagePositionModelList pagePositionModelList
     * @param nameFormatList nameFormatList
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    fun getPostParams(profileDateFormat: String, recipientList: List<RecipientInfo>, fieldTypesMap: Map<String, String>, pagePositionModelList: List<PagePositionModel>, nameFormatList: List<String>, isCheckOutFieldConfigured: Boolean = false) : String {
        // recipientList must not be empty: the owner is read from index 0 and an empty list throws
        // IndexOutOfBoundsException here.
        val ownerFields = constructOwnerFields(recipientList[0], profileDateFormat, fieldTypesMap, pagePositionModelList, nameFormatList)
        // document_fields is an array holding a single map with the owner's bucketed fields and
        // deleted ids.
        val documentFields = arrayOf(mapOf(
                Pair("fields", ownerFields.first),
                Pair("deleted_fields", ownerFields.second)
        ))
        /*Validate dropDown list*/
        checkDropdownValueAvailable()
        // Must run after the first check: it resets the dropdown flags, so running the check only
        // once at the end would miss an owner dropdown problem.
        val otherFields = constructActionRequestBodyList(profileDateFormat, recipientList, fieldTypesMap, pagePositionModelList, nameFormatList, isCheckOutFieldConfigured)
        /*Validate dropDown list*/
        checkDropdownValueAvailable()
        // The payment flag is checked only once, after the action phase, because only
        // constructFields (used for actions and witnesses) clears it.
        if(!hasPaymentFieldValues){
            throw ZSSDKFailureException(errorCode = 24, errorMessage = signSDKUtil.getStringResource(IntResourceIds.noPaymentDetails))
        }
        // Final shape is {"templates": {"document_fields": [...], "actions": [...]}}, serialized
        // with the shared Gson instance from getGson.
        return getGson().toJson(mapOf(
                Pair("templates", mapOf(
                        Pair("document_fields", documentFields),
                        Pair("actions", otherFields))
                )))
    }

    /**
     * Construct fields
     *
     * @param recipientInfo recipient info
     * @param profileDateFormat profileDateFormat
     * @param fieldTypesMap fieldTypesMap
     * @param pagePositionModelList pagePositionModelList
     * @param nameFormatList nameFormatList
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    private fun constructFields(recipientInfo: RecipientInfo, profileDateFormat: String, fieldTypesMap: Map<String, String>, pagePositionModelList: List<PagePositionModel>, nameFormatList: List<String>, isCheckOutFieldConfigured: Boolean) : Pair<Map<String, Any?>, Set<String>>{
        // Returned as the deleted_fields entry of the recipient's action.
        val deletedFields = LinkedHashSet<String>()
        // Stays empty and is returned as-is when the role is not one that carries fields.
        val fieldsRequestBody = mutableMapOf<String, Any?>()
        // Only roles 0, 2, 4 and 5 get field buckets; any other role returns an empty field map
        // and no deleted ids.
        if(recipientInfo.role == 0 || recipientInfo.role == 2 || recipientInfo.role == 4 || recipientInfo.role == 5) {
            val checkoutRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val radioFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val imageFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val dateFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val textFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val checkBoxRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val dropdownFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val attachmentFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            val checkboxGroupRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
            // Walks the map's keys and looks each one up again; a null value is skipped.
            recipientInfo.recipientFields.keys.forEach {
                val field = recipientInfo.recipientFields[it] ?: return@forEach
                // A deleted field adds only its id, and only when the id is non-empty; no body is
                // built for it.
                if (field.isDeleted) {
                    if (field.fieldId.length > 0) {
                        deletedFields.add(field.fieldId)
                    }
                    return@forEach
                }
                // This check runs before the type switch, so an incomplete Checkout field clears
                // the flag even when isCheckOutFieldConfigured is false and the field is then left
                // out of the request.
                if((field.amount == 0.0 || field.paymentFormId.isNullOrEmpty() || field.orgId.isNullOrEmpty()) && field.fieldTypeName == "Checkout"){
                    hasPaymentFieldValues = false
                }
                val fieldTypeName = field.fieldTypeName
                val textFieldProperty = field.textFieldProperty
                // The font size doubles as the value for font_size; -1f means no size and sends
                // null.
                val fieldHeight = textFieldProperty?.fontSize
                // Field type id is looked up by type name; a missing or empty entry sends
                // field_type_id null.
                val fieldTypeId = fieldTypesMap[fieldTypeName.safeText()]
                // pageNumber is an index into pagePositionModelList, not the page number itself;
                // page_no and document_id come from that model, and an index outside the list
                // throws.
                val pageModel = pagePositionModelList[field.pageNumber]

                // Group types (Radiogroup, Checkboxgroup) send their geometry through sub_fields,
                // so their own width, height, x, y and default_value are null. field_id requires a
                // numeric string, or toLong throws. The four payment keys are filled only for
                // Checkout. The font size is truncated and capped, so 14.9f becomes 14 and 120f
                // becomes 99.
                val fieldBody = mutableMapOf<String, Any?>(
                        Pair("text_property", if(textFieldProperty == null || fieldTypeName == "Signature" || fieldTypeName == "Initial" || fieldTypeName == "Stamp" || fieldTypeName == "Image" || fieldTypeName == "Checkbox" || fieldTypeName == "Attachment" || fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else mutableMapOf(
                                Pair("font", if(textFieldProperty != null && !textFieldProperty.font.isNullOrEmpty()) textFieldProperty.font else null),
                                Pair("font_color", if(textFieldProperty != null && !textFieldProperty.fontColor.isNullOrEmpty()) textFieldProperty.fontColor else null),
                                Pair("is_bold", textFieldProperty?.isBold),
                                Pair("is_italic", textFieldProperty?.isItalic),
                                Pair("is_read_only", textFieldProperty?.isReadOnly),
                                Pair("font_size", if(fieldHeight != -1f) toIntOrDefault(fieldHeight?.toInt()).let { if (it > 99) 99 else it } else null),
                                Pair("max_field_length", if(textFieldProperty != null && textFieldProperty.maxFieldLength != null && textFieldProperty.maxFieldLength != 0) textFieldProperty.maxFieldLength else null)
                        )),
                        Pair("field_id", if (field.fieldId.isEmpty()) null else field.fieldId.toLong()),
                        Pair("field_type_id", if(fieldTypeId.isNullOrEmpty()) null else fieldTypeId),
                        Pair("field_name", blankToNull(field.fieldName)),
                        Pair("description_tooltip", if(field.fieldDescription != null) blankToNull(field.fieldDescription!!) else null),
                        Pair("is_mandatory", field.isMandatory),
                        Pair("default_value", if(field.defaultValue != null && fieldTypeName != "Checkboxgroup" && fieldTypeName != "Radiogroup") blankToNull(field.defaultValue!!) else null),
                        Pair("page_no", pageModel.pageNumber),
                        Pair("document_id", pageModel.documentId),
                        Pair("sub_fields",if(fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") constructRadioFields(field, pagePositionModelList) else null),
                        Pair("deleted_sub_fields",if(fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") constructDeletedRadioFields(field) else null),
                        Pair("width", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup") roundTo6Digits(field.width) else null),
                        Pair("height", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.height) else null),
                        Pair("x_value", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.xValue) else null),
                        Pair("y_value", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.yValue) else null),
                        Pair("field_value", null),
                        Pair("currency_code", if(field.fieldTypeName == "Checkout") field.currencyCode else null),
                        Pair("form_id", if(field.fieldTypeName == "Checkout") field.paymentFormId else null),
                        Pair("org_id", if(field.fieldTypeName == "Checkout") field.orgId else null),
                        Pair("amount", if(field.fieldTypeName == "Checkout") field.amount else null)
                )

                // The type name picks the bucket and adds type-specific keys to the body already
                // built, overwriting default_value for Checkbox and for unmatched non-Textfield
                // types.
                when (fieldTypeName) {
                    "Signature", "Initial", "Image", "Stamp" -> imageFieldsRequestBodyList.add(fieldBody)
                    "Date", "CustomDate" -> {
                        // An empty field format falls back to the profile format for Date and to
                        // the SDK's date format for CustomDate.
                        fieldBody["date_format"] = if(field.dateFormat.isNullOrEmpty()) (if(fieldTypeName == "Date") profileDateFormat else signSDKUtil.dateFormat) else field.dateFormat
                        dateFieldsRequestBodyList.add(fieldBody)
                    }
                    "Name" -> {
                        val nameFormat = field.nameFormat
                        // The format is matched by its position in nameFormatList. Index 1 maps to
                        // FIRST_NAME and index 2 to LAST_NAME; index 0, a format not in the list
                        // (-1) or any later index all map to FULL_NAME.
                        fieldBody["name_format"] = if (nameFormat.isNullOrEmpty()) null else when (nameFormatList.indexOf(nameFormat)) {
                            1 -> {
                                "FIRST_NAME"
                            }
                            2 -> {
                                "LAST_NAME"
                            }
                            else -> {
                                "FULL_NAME"
                            }
                        }
                        textFieldsRequestBodyList.add(fieldBody)
                    }
                    "Checkbox" -> {
                        fieldBody["is_read_only"] = field.isReadOnly
                        // Boolean default: only the exact string "true" gives true, so "True",
                        // null or "" all give false.
                        fieldBody["default_value"] = field.defaultValue == "true"
                        checkBoxRequestBodyList.add(fieldBody)
                    }
                    "Dropdown" -> {
                        // May throw error 14 when every dropdown value is deleted; an empty or
                        // default-less dropdown only clears a flag and is reported after the
                        // phase.
                        val dropdownValuesMap = constructDropdownValuesRequestBodyList(field)
                        fieldBody["dropdown_values"] = dropdownValuesMap.first
                        fieldBody["dropdown_deleted_values"] = dropdownValuesMap.second
                        dropdownFieldsRequestBodyList.add(fieldBody)
                    }
                    "Radiogroup" -> {
                        fieldBody["is_read_only"] = field.isReadOnly
                        radioFieldsRequestBodyList.add(fieldBody)
                    }
                    "Attachment" -> {
                        attachmentFieldsRequestBodyList.add(fieldBody)
                    }
                    "Checkboxgroup"->{
                        fieldBody["condition_type"] = field.conditionType
                        fieldBody["min_value"] = field.minValue
                        fieldBody["max_value"] = field.maxValue
                        checkboxGroupRequestBodyList.add(fieldBody)
                    }
                    "Checkout"->{
                        // When checkout is not configured the Checkout body is dropped here, and
                        // checkout_fields is sent as null below.
                        if(isCheckOutFieldConfigured){
                            checkoutRequestBodyList.add(fieldBody)
                        }
                    }
                    else -> {
                        // Any type reaching this branch other than Textfield has its default_value
                        // replaced by the string "false".
                        if(fieldTypeName != "Textfield") fieldBody["default_value"] = "false"
                        textFieldsRequestBodyList.add(fieldBody)
                    }
                }
            }
            // All nine buckets are always present as keys, empty buckets included, except that
            // checkout_fields is null when checkout is not configured.
            return Pair(mutableMapOf(
                    Pair("text_fields", textFieldsRequestBodyList),
                    Pair("date_fields", dateFieldsRequestBodyList),
                    Pair("image_fields", imageFieldsRequestBodyList),
                    Pair("check_boxes", checkBoxRequestBodyList),
                    Pair("dropdown_fields", dropdownFieldsRequestBodyList),
                    Pair("file_fields", attachmentFieldsRequestBodyList),
                    Pair("radio_groups", radioFieldsRequestBodyList),
                    Pair("checkout_fields", if(!isCheckOutFieldConfigured) null else checkoutRequestBodyList),
                    Pair("checkbox_groups", checkboxGroupRequestBodyList)
            ), deletedFields)
        }
        // Reached only for roles outside the set above.
        return Pair(fieldsRequestBody, deletedFields)
    }

    /**
     * Construct owner fields
     *
     * @param recipientInfo
     * @param profileDateFormat
     * @param pagePositionModelList
     * @param nameFormatList
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    private fun constructOwnerFields(recipientInfo: RecipientInfo, profileDateFormat: String, fieldTypesMap: Map<String, String>, pagePositionModelList: List<PagePositionModel>, nameFormatList: List<String>) : Pair<Map<String, Any?>, Set<String>>{
        // Resets only the dropdown flags; the owner builder never touches the payment flag, which
        // constructActionRequestBodyList resets later.
        hasDropDownValues = true
        hasDefaultValue = true
        /**
         Deleted fields list to delete fields
         */
        val deletedFields = LinkedHashSet<String>()
        // The owner has no file_fields or checkout_fields bucket.
        val imageFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val dateFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val textFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val checkBoxRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val dropdownFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val radioFieldsRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        val checkboxGroupRequestBodyList = LinkedHashSet<MutableMap<String, Any?>>()
        // Same key walk as constructFields: null values are skipped, and deleted fields contribute
        // only a non-empty id.
        recipientInfo.recipientFields.keys.forEach {
            val field = recipientInfo.recipientFields[it] ?: return@forEach
            if (field.isDeleted) {
                if (field.fieldId.length > 0) {
                    deletedFields.add(field.fieldId)
                }
                return@forEach
            }
            val fieldTypeName = field.fieldTypeName
            val textFieldProperty = field.textFieldProperty
            val fieldHeight = textFieldProperty?.fontSize
            val fieldTypeId = fieldTypesMap[fieldTypeName.safeText()]
            // As in constructFields, the field's page number indexes pagePositionModelList, and an
            // index outside the list throws.
            val pageModel = pagePositionModelList[field.pageNumber]
            // Unlike the action builder, this body also sends field_label (the same value as
            // field_name) and field_category, and has no field_value or payment keys.
            // text_property is null for image-like, checkbox, attachment and group types;
            // font_size is null when the size is missing or -1f, and is otherwise truncated and
            // capped at 99.
            val fieldBody = mutableMapOf<String, Any?>(
                    Pair("text_property", if(textFieldProperty == null || fieldTypeName == "Signature" || fieldTypeName == "Initial" || fieldTypeName == "Stamp" || fieldTypeName == "Checkbox" || fieldTypeName == "Attachment"|| fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else mutableMapOf(
                            Pair("font", if(!textFieldProperty.font.isNullOrEmpty()) textFieldProperty.font else null),
                            Pair("font_color", if(!textFieldProperty.fontColor.isNullOrEmpty()) textFieldProperty.fontColor else null),
                            Pair("is_bold", textFieldProperty.isBold),
                            Pair("is_italic", textFieldProperty.isItalic),
                            Pair("is_read_only", textFieldProperty.isReadOnly),
                            Pair("font_size",if(fieldHeight != -1f && fieldHeight != null) fieldHeight.toInt().let { if (it > 99) 99 else it } else null),
                            Pair("max_field_length", if(textFieldProperty.maxFieldLength != null && textFieldProperty.maxFieldLength != 0) textFieldProperty.maxFieldLength else null)
                    )),
                    Pair("field_id", if (field.fieldId.isEmpty()) null else field.fieldId.toLong()),
                    Pair("field_type_id", if(fieldTypeId.isNullOrEmpty()) null else fieldTypeId),
                    Pair("field_name", blankToNull(field.fieldName)),
                    Pair("field_label", blankToNull(field.fieldName)),
                    Pair("field_category", if(field.fieldCategory != null)blankToNull(field.fieldCategory!!) else null),
                    Pair("description_tooltip", if(field.fieldDescription != null) blankToNull(field.fieldDescription!!) else null),
                    Pair("is_mandatory", field.isMandatory),
                    Pair("default_value", if(field.defaultValue != null && fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")  blankToNull(field.defaultValue!!) else null),
                    Pair("page_no", pageModel.pageNumber),
                    Pair("document_id", pageModel.documentId),
                    Pair("sub_fields",if(fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") constructRadioFields(field, pagePositionModelList) else null),
                    Pair("deleted_sub_fields",if(fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") constructDeletedRadioFields(field) else null),
                    Pair("width", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.width) else null),
                    Pair("height", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.height) else null),
                    Pair("x_value", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.xValue) else null),
                    Pair("y_value", if(fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup")roundTo6Digits(field.yValue) else null)
            )

            // Only Signature, Initial and Stamp go to image_fields here; any type without its own
            // branch lands in the else branch and so in text_fields.
            when (fieldTypeName) {
                "Signature", "Initial", "Stamp" -> imageFieldsRequestBodyList.add(fieldBody)
                "Date", "CustomDate" -> {
                    // Same fallback as in constructFields: profile format for Date, the SDK's date
                    // format for CustomDate.
                    fieldBody["date_format"] = field.dateFormat.run { if(isNullOrEmpty()) (if(fieldTypeName == "Date") profileDateFormat else signSDKUtil.dateFormat) else this }
                    dateFieldsRequestBodyList.add(fieldBody)
                }
                "Name" -> {
                    val nameFormat = field.nameFormat
                    // Same index mapping as for actions: 1 gives FIRST_NAME, 2 gives LAST_NAME,
                    // and anything else, including a format not in the list, gives FULL_NAME.
                    fieldBody["name_format"] = if (nameFormat.isNullOrEmpty()) null else when (nameFormatList.indexOf(nameFormat)) {
                        1 -> {
                            "FIRST_NAME"
                        }
                        2 -> {
                            "LAST_NAME"
                        }
                        else -> {
                            "FULL_NAME"
                        }
                    }
                    textFieldsRequestBodyList.add(fieldBody)
                }
                "Checkbox" -> {
                    fieldBody["is_read_only"] = field.isReadOnly
                    // Only the exact string "true" becomes a true default.
                    fieldBody["default_value"] = field.defaultValue == "true"
                    checkBoxRequestBodyList.add(fieldBody)
                }
                "Dropdown" -> {
                    // May throw error 14 immediately; other dropdown problems are left in the
                    // flags for getPostParams to report.
                    val dropdownValuesMap = constructDropdownValuesRequestBodyList(field)
                    fieldBody["dropdown_values"] = dropdownValuesMap.first
                    fieldBody["dropdown_deleted_values"] = dropdownValuesMap.second
                    dropdownFieldsRequestBodyList.add(fieldBody)
                }

                "Radiogroup" -> {
                    fieldBody["is_read_only"] = field.isReadOnly
                    radioFieldsRequestBodyList.add(fieldBody)
                }

                "Checkboxgroup"->{
                    fieldBody["condition_type"] = field.conditionType
                    fieldBody["min_value"] = field.minValue
                    fieldBody["max_value"] = field.maxValue
                    checkboxGroupRequestBodyList.add(fieldBody)
                }
                else -> {
                    // Non-Textfield types that fall through get the string "false" as
                    // default_value.
                    if(fieldTypeName != "Textfield") fieldBody["default_value"] = "false"
                    textFieldsRequestBodyList.add(fieldBody)
                }
            }
        }
        // Seven buckets, each always present even when empty.
        return Pair(mutableMapOf(
                Pair("text_fields", textFieldsRequestBodyList),
                Pair("date_fields", dateFieldsRequestBodyList),
                Pair("image_fields", imageFieldsRequestBodyList),
                Pair("check_boxes", checkBoxRequestBodyList),
                Pair("dropdown_fields", dropdownFieldsRequestBodyList),
                Pair("radio_groups", radioFieldsRequestBodyList),
                Pair("checkbox_groups", checkboxGroupRequestBodyList)
        ), deletedFields)
    }

    /**
     * Construct radio fields
     *
     * @param recipientField
     * @param pagePositionModelList
     * @return
     */
    private fun constructRadioFields(recipientField : DomainField, pagePositionModelList: List<PagePositionModel>) : Set<Map<String, Any?>> {
        // One map per sub field, in subFields order; a set, so two sub fields with identical
        // content collapse into one.
        val radioFieldsList = LinkedHashSet<Map<String, Any?>>()
        recipientField.subFields.forEach { domainSubField ->
            val pageModel = pagePositionModelList[domainSubField.pageNo]
            // An empty sub field id is sent as null; a null name stays null and a non-null one
            // goes through blankToNull.
            radioFieldsList.add(mutableMapOf(
                    Pair("sub_field_id", if(!domainSubField.subFieldId.isNullOrEmpty()) domainSubField.subFieldId else null),
                    Pair("page_no", pageModel.pageNumber),
                    Pair("sub_field_name", domainSubField.subFieldName?.run { blankToNull(this) }),
                    Pair("default_value", domainSubField.defaultValue),
                    Pair("width", roundTo6DigitsFloat(domainSubField.width)),
                    Pair("height", roundTo6DigitsFloat(domainSubField.height)),
                    Pair("x_value", roundTo6DigitsFloat(domainSubField.xValue)),
                    Pair("y_value", roundTo6DigitsFloat(domainSubField.yValue)),
            ))
        }
        return radioFieldsList
    }

    /**
     * Get sub actions
     *
     * @param recipientInfo
     * @param profileDateFormat
     * @param recipientList
     * @param pagePositionModelList
     * @param nameFormatList
     * @param isCheckOutFieldConfigured
     * @return
     */
    @Throws(ZSSDKFailureException::class)
    private fun getSubActions(recipientInfo: RecipientInfo, profileDateFormat: String, recipientList: List<RecipientInfo>, fieldTypesMap: Map<String, String>, pagePositionModelList: List<PagePositionModel>, nameFormatList: List<String>, isCheckOutFieldConfigured: Boolean): Set<Map<String, Any?>>?{
        // Stays empty for roles other than 4 and 6, which makes the method return null.
        val subActions = LinkedHashSet<Map<String, Any?>>()
        if(recipientInfo.role == 4 || recipientInfo.role == 6){
            val recipientWitness = ArrayList<RecipientInfo>()
            // Witnesses are found by matching actionIdOfWitnessFor against this recipient's
            // actionId, across the whole recipient list and in list order.
            recipientList.forEach {
                if(it.actionIdOfWitnessFor == recipientInfo.actionId) recipientWitness.add(it)
            }
            recipientWitness.forEach {
                // Witness fields go through the same builder as top-level actions, so witness
                // dropdowns and Checkout fields also feed the shared flags.
                val constructedFields = constructFields(it, profileDateFormat, fieldTypesMap, pagePositionModelList, nameFormatList, isCheckOutFieldConfigured)
                // Specified only when both name and email are non-empty; otherwise recipient_name
                // and recipient_email are sent as null.
                val isRecipientSpecified = !(it.recipientName.isNullOrEmpty() || it.email.isNullOrEmpty())
                subActions.add(mutableMapOf(
                        Pair("role", it.recipientRole),
                        Pair("action_type", signSDKUtil.getActionTypeForRole(it.role)),
                        Pair("private_message", if(it.privateMessage.isNullOrEmpty()) null else it.privateMessage),
                        Pair("action_id", if(it.actionId != null) blankToNull(it.actionId!!) else null),
                        Pair("signing_order", it.signingOrder),
                        Pair("verify_recipient", it.isVerificationRequired),
                        Pair("verification_type", if(it.isVerificationRequired) it.verificationType.type else null),
                        Pair("verification_code", if(it.verificationType == VerificationType.OFFLINE) signSDKUtil.encodeVerificationCode(it.verificationCode) else null),
                        Pair("recipient_countrycode", if(it.verificationType == VerificationType.SMS || it.verificationType == VerificationType.WHATSAPP) it.countryCode else null),
                        Pair("recipient_phonenumber", if(it.verificationType == VerificationType.SMS || it.verificationType == VerificationType.WHATSAPP) it.phoneNumber else null),
                        Pair("fields", constructedFields.first),
                        Pair("deleted_fields", constructedFields.second),
                        Pair("recipient_specified", isRecipientSpecified),
                        Pair("recipient_name", if(isRecipientSpecified) it.recipientName else null),
                        Pair("recipient_email", if(isRecipientSpecified) it.email else null),
                        Pair("is_subaction", true)
                ))
            }
        }
        // Null rather than an empty set, so the parent action's sub_actions entry holds null when
        // no witness matched.
        return if(subActions.isEmpty()) null else subActions
    }

}
