/*
 * Turns the editor's recipient and field models into the JSON request body for a signing request,
 * plus two small JSON bodies for scheduling and sub-action details. getPostParams drives the flow:
 * unless self-signing, it first builds the owner's document fields from the first recipient, then
 * builds one action per remaining recipient through constructFields and createField, with witness
 * sub-actions nested through getSubActions. While fields are built, the object's shared flags and
 * name strings record gaps such as empty values, missing dropdown options or missing payment
 * details. After all actions are built, getPostParams checks those flags in a fixed order and
 * throws a ZSSDKFailureException for the first gap that applies; otherwise it serialises the
 * nested maps with getGson.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import android.graphics.Bitmap
import app.resources.IntResourceIds
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.encodeBitmapToBase64
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.roundTo6Digits
import com.zoho.sign.sdk.extension.roundTo6DigitsFloat
import com.zoho.sign.sdk.extension.safeText
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.util.SignSdkUtil

/**
 * All flags and strings below live in this single object and persist between calls, so each
 * getPostParams call depends on the resets done in getPostParams, constructOwnerFields and
 * constructActionRequestBodyList before they are read again.
 */
object SignDataPostParamProvider {

    /**
     * Supplies string resources, action types, verification-code encoding and the fallback date
     * format used throughout.
     */
    private val signSDKUtil: SignSdkUtil = SignSdkUtil.getInstance()
    /**
     * Cleared by createField when a field has no value, or when a Checkboxgroup has no sub-field
     * marked as default; read only for a self-sign send in getPostParams.
     */
    private var hasData: Boolean = true
    /**
     * Cleared by constructFields when a signing recipient ends up with no fields in any bucket.
     */
    private var hasFields: Boolean = true
    /**
     * Cleared when a dropdown has no options; owner dropdowns throw at once, and recipient
     * dropdowns are checked later in getPostParams.
     */
    private var hasDropDownValues: Boolean = true
    /**
     * Cleared by createField for a Checkout field that has a zero amount or no form id or org id.
     */
    private var hasPaymentFieldValues: Boolean = true
    /**
     * Cleared when a read-only dropdown that has options has no default value.
     */
    private var hasDefaultValue: Boolean = true
    /**
     * Comma-separated names of dropdown fields with no options, used in the code 14 message.
     */
    private var dropDownOptionErrorMessage = ""
    /**
     * Comma-separated names of fields that cleared hasData, used in the code 12 message.
     */
    private var emptyFieldsName: String = ""
    /**
     * Comma-separated display names of recipients without fields, used in the code 13 message.
     */
    private var recipientNameString: String = ""
    /**
     * Used only as a seen-set, so the value is always 1; it stops the same recipient name from
     * being appended to recipientNameString twice.
     */
    private var recipientMap: LinkedHashMap<String, Int> = LinkedHashMap()

    private fun checkRecipientEmailIsValid(emailId: String?): String {
        return if (!emailId.isNullOrBlank()) "($emailId)" else ""
    }

    /**
     * Builds the "actions" array: one map per eligible recipient, with that recipient's fields,
     * deleted field ids and any nested witness sub-actions.
     */
    private fun constructActionRequestBodyList(
            isSelfSign: Boolean,
            profileDateFormat: String,
            recipientList: List<RecipientInfo>,
            fieldTypesMap: Map<String, String>,
            pagePositionModelList: List<PagePositionModel>,
            nameFormatList: List<String>,
            visibleSignEnabled: Boolean,
            allowVisibleSignReason: Boolean,
            visibleSignReason: String?,
            signatureImageBitmap: Bitmap?,
            initialImageBitmap: Bitmap?,
            isCheckOutFieldConfigured : Boolean
    ): Set<Map<String, Any?>> {
        // All five flags are reset here, so values left over from constructOwnerFields or an
        // earlier call never reach the checks in getPostParams.
        hasData = true
        hasFields = true
        hasDropDownValues = true
        hasDefaultValue = true
        hasPaymentFieldValues = true
        // A set of maps, so two recipients that produce equal maps would appear only once.
        val actions: MutableSet<Map<String, Any?>> = mutableSetOf()
        recipientList.forEachIndexed { index: Int, recipientInfo: RecipientInfo ->
            if (!isSelfSign && index == 0) {
                return@forEachIndexed
            }
            // Recipients whose status is forwarded, signed, approved, manually signed, awaiting a
            // sub-action or manager actions completed are left out, as are recipients flagged as
            // sub-actions; for role 4 or 6 parents, getSubActions nests those recipients whose
            // actionIdOfWitnessFor matches.
            if (!(recipientInfo.status == ActionStatus.FORWARDED.action ||
                    recipientInfo.status == ActionStatus.SIGNED.action ||
                    recipientInfo.status == RequestStatus.APPROVED.status ||
                    recipientInfo.status == ActionStatus.MANUALLY_SIGNED.action ||
                    recipientInfo.status == ActionStatus.AWAITING_FOR_SUBACTION.action ||
                    recipientInfo.status == ActionStatus.MANAGER_ACTIONS_COMPLETED.action ||
                            recipientInfo.isSubAction)
            ) {
                // Runs before the map is built, so this call's effects on hasFields, hasData and
                // the dropdown flags are recorded for each recipient in list order.
                val recipientFieldInfo = constructFields(
                        recipientInfo,
                        profileDateFormat,
                        fieldTypesMap,
                        pagePositionModelList,
                        isSelfSign,
                        nameFormatList,
                        visibleSignEnabled,
                        allowVisibleSignReason,
                        visibleSignReason,
                        signatureImageBitmap,
                        initialImageBitmap,
                        isCheckOutFieldConfigured
                )
                // For a host recipient the pairs swap: recipient_name and recipient_email take the
                // in-person values, and the recipient's own name and email go to in_person_name
                // and in_person_email. The verification code is sent only for OFFLINE
                // verification, and the country code and phone number only for SMS or WHATSAPP,
                // whatever isVerificationRequired says.
                actions.add(
                        mutableMapOf(
                                "recipient_name" to if (recipientInfo.isHost) recipientInfo.inPersonName else recipientInfo.recipientName,
                                "recipient_email" to if (recipientInfo.isHost) recipientInfo.inPersonEmail else recipientInfo.email,
                                "in_person_name" to if (recipientInfo.isHost) recipientInfo.recipientName else null,
                                "in_person_email" to if (recipientInfo.isHost) recipientInfo.email else null,
                                "action_type" to signSDKUtil.getActionTypeForRole(recipientInfo.role),
                                "private_notes" to if (recipientInfo.privateMessage.isNullOrEmpty()) null else recipientInfo.privateMessage,
                                "action_id" to recipientInfo.actionId?.blankToNull(),
                                "signing_order" to recipientInfo.signingOrder,
                                "verify_recipient" to recipientInfo.isVerificationRequired,
                                "verification_type" to if (recipientInfo.isVerificationRequired) recipientInfo.verificationType.type else null,
                                "verification_code" to if (recipientInfo.verificationType == VerificationType.OFFLINE) signSDKUtil.encodeVerificationCode(recipientInfo.verificationCode) else null,
                                "recipient_countrycode" to if ((recipientInfo.verificationType == VerificationType.SMS || recipientInfo.verificationType == VerificationType.WHATSAPP)) recipientInfo.countryCode else null,
                                "recipient_phonenumber" to if ((recipientInfo.verificationType == VerificationType.SMS || recipientInfo.verificationType == VerificationType.WHATSAPP)) recipientInfo.phoneNumber else null,
                                "fields" to recipientFieldInfo.first,
                                "deleted_fields" to recipientFieldInfo.second,
                                "sub_actions" to getSubActions(
                                        recipientInfo,
                                        isSelfSign,
                                        profileDateFormat,
                                        recipientList,
                                        fieldTypesMap,
                                        pagePositionModelList,
                                        nameFormatList,
                                        visibleSignEnabled,
                                        allowVisibleSignReason,
                                        visibleSignReason,
                                        signatureImageBitmap,
                                        initialImageBitmap,
                                        isCheckOutFieldConfigured
                                )
                        )
                )
            }
        }
        return actions
    }

    /**
     * Collects the ids of sub-fields removed from a radio or checkbox group; a deleted sub-field
     * with no id is skipped, since it has no id to list.
     */
    private fun constructDeletedRadioFields(recipientField: DomainField): MutableSet<String> {
        val fields: MutableSet<String> = mutableSetOf()
        recipientField.deletedSubFieldList.forEach {
            if (!it.subFieldId.isNullOrEmpty()) {
                fields.add(it.subFieldId)
            }
        }
        return fields
    }

    /**
     * Returns the kept dropdown options and the ids of deleted options, and records missing
     * options or a missing read-only default in the shared flags.
     */
    private fun constructDropdownValuesRequestBodyList(
            recipientField: DomainField,
            isOwnerField: Boolean = false
    ): Pair<Set<Map<String, Any?>>, Set<String>> {
        val list = recipientField.dropdownValues
        val deletedDropdownValues: MutableSet<String> = mutableSetOf()
        val dropdownValuesRequestBodyList: MutableSet<Map<String, Any?>> = mutableSetOf()
        if (list.isEmpty()) {
            // Names build up across fields, so two empty dropdowns "A" and "B" give "A, B".
            dropDownOptionErrorMessage += if (dropDownOptionErrorMessage.isEmpty()) recipientField.fieldName else ", " + recipientField.fieldName
            hasDropDownValues = false
        } else if (recipientField.isReadOnly && recipientField.defaultValue.isNullOrEmpty()) {
            hasDefaultValue = false
        }
        if (list.isNotEmpty()) {
            // Throws code 14 for owner and recipient fields alike when every option is marked
            // deleted, unlike the flag-based checks.
            if (list.count { !it.isDeleted } == 0) {
                throw ZSSDKFailureException(14, signSDKUtil.getStringResource(IntResourceIds.dropdownAllOptionsDeleted))
            }
            // The order sent is the index in the full list, deleted options included, so for [X
            // deleted, Y, Z] the option Y gets order 1 and Z gets order 2.
            list.forEachIndexed { index, ddValue ->
                if (ddValue.isDeleted) {
                    // A deleted option without an id is dropped entirely, because only ids can be
                    // listed as deleted.
                    if (!ddValue.dropdownValueId.isNullOrEmpty()) deletedDropdownValues.add(ddValue.dropdownValueId)
                } else {
                    dropdownValuesRequestBodyList.add(
                            mutableMapOf(
                                    "dropdown_order" to index,
                                    "dropdown_value" to ddValue.dropdownValue?.blankToNull(),
                                    "dropdown_value_id" to if (ddValue.dropdownValueId.isNullOrEmpty()) null else ddValue.dropdownValueId
                            )
                    )
                }
            }
        }
        // With isOwnerField false these two lines never throw, and recipient dropdown problems
        // wait for the checks in getPostParams.
        if (!hasDropDownValues && isOwnerField) throw ZSSDKFailureException(14, signSDKUtil.getFormattedString(IntResourceIds.dropdownOptionsMissing, dropDownOptionErrorMessage))
        if (!hasDefaultValue && isOwnerField) throw ZSSDKFailureException(15, signSDKUtil.getStringResource(IntResourceIds.readOnlyDefaultValueMissing))
        return Pair(dropdownValuesRequestBodyList, deletedDropdownValues)
    }

    /**
     * Builds the fields map and the deleted field ids for one recipient or witness, grouping each
     * live field by its type name into the bucket the request expects.
     */
    private fun constructFields(
            recipientInfo: RecipientInfo,
            profileDateFormat: String,
            fieldTypesMap: Map<String, String>,
            pagePositionModelList: List<PagePositionModel>,
            isSelfSign: Boolean,
            nameFormatList: List<String>,
            visibleSignEnabled: Boolean,
            allowVisibleSignReason: Boolean,
            visibleSignReason: String?,
            signatureImageBitmap: Bitmap?,
            initialImageBitmap: Bitmap?,
            isCheckOutFieldConfigured: Boolean
    ): Pair<Map<String, Any?>, Set<String>> {
        // Only roles 0, 2, 4 and 5 get fields; any other role gets an empty map and set, and so
        // never clears hasFields.
        if (recipientInfo.role == 0 || recipientInfo.role == 2 || recipientInfo.role == 4 || recipientInfo.role == 5) {
            val nameFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val radioFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val imageFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val dateFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val checkboxFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val dropdownFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val fileFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val checkOutFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            val deletedFields: MutableSet<String> = mutableSetOf()
            val checkBoxGroups: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
            for (uuid in recipientInfo.recipientFields.keys) {
                // A key whose value is null is skipped.
                val recipientField = recipientInfo.recipientFields[uuid] ?: continue
                if (recipientField.isDeleted) {
                    // A deleted field with an empty id is dropped, while one with an id is listed
                    // under deleted_fields; neither is built as a field.
                    if (recipientField.fieldId.isNotEmpty()) deletedFields.add(recipientField.fieldId)
                    continue
                }
                val fieldType = recipientField.fieldTypeName
                // createField also updates hasData, emptyFieldsName and hasPaymentFieldValues, so
                // every live field counts toward those checks, including Checkout fields that are
                // dropped below.
                val field = createField(recipientField, fieldType, fieldTypesMap, pagePositionModelList, isSelfSign, allowVisibleSignReason, visibleSignEnabled, visibleSignReason, signatureImageBitmap, initialImageBitmap)
                when (fieldType) {
                    "Signature", "Initial", "Image", "Stamp" -> {
                        imageFields.add(field)
                    }
                    "Date", "CustomDate" -> {
                        // The field's own format wins; otherwise "Date" falls back to the profile
                        // format and "CustomDate" falls back to the SDK format, the same rule as
                        // getDateFormat.
                        val dateFormat = if (recipientField.dateFormat.isNullOrEmpty()) if (fieldType == "Date") profileDateFormat else signSDKUtil.dateFormat else recipientField.dateFormat
                        field["date_format"] = dateFormat
                        dateFields.add(field)
                    }
                    "Name" -> {
                        val nameFormat = if (recipientField.nameFormat.isNullOrEmpty()) null else {
                            // The format's position in nameFormatList picks the value: 1 gives
                            // FIRST_NAME, 2 gives LAST_NAME, and any other position, including -1
                            // when it is not in the list, gives FULL_NAME; an empty format sends
                            // null.
                            when (nameFormatList.indexOf(recipientField.nameFormat)) {
                                1 -> "FIRST_NAME"
                                2 -> "LAST_NAME"
                                else -> "FULL_NAME"
                            }
                        }
                        field["name_format"] = nameFormat
                        nameFields.add(field)
                    }

                    "Dropdown" -> {
                        // Called with isOwnerField false, so missing options only clear flags
                        // here, though an all-deleted option list still throws.
                        val optionsPair = constructDropdownValuesRequestBodyList(recipientField)
                        field["dropdown_values"] = optionsPair.first
                        field["dropdown_deleted_values"] = optionsPair.second
                        dropdownFields.add(field)
                    }
                    "Attachment" -> {
                        fileFields.add(field)
                    }
                    "Checkout" -> {
                        // When checkout is not configured the field is dropped, so it does not
                        // count toward the field check below.
                        if (isCheckOutFieldConfigured) {
                            checkOutFields.add(field)
                        }
                    }
                    "Checkboxgroup" -> {
                        field["condition_type"] = recipientField.conditionType
                        field["min_value"] = recipientField.minValue
                        field["max_value"] = recipientField.maxValue
                        // The values are the names of the sub-fields whose defaultValue is true;
                        // for example, sub-fields A(true) and B(false) send ["A"].
                        field["field_values"] = recipientField.subFields.filter { it.defaultValue }.map { it.subFieldName }
                        checkBoxGroups.add(field)
                    }
                    "Checkbox" -> {
                        field["is_read_only"] = recipientField.isReadOnly
                        // The recipient path takes the tick state from isCheckboxTicked, while the
                        // owner path compares defaultValue with "true".
                        field["default_value"] = recipientField.isCheckboxTicked
                        checkboxFields.add(field)
                    }
                    "Radiogroup" -> {
                        field["is_read_only"] = recipientField.isReadOnly
                        radioFields.add(field)
                    }
                    "Textfield" -> {
                        // Validation rules are sent only on requests that are not self-sign; a
                        // field without validation sends null.
                        if (!isSelfSign) {
                            field["validation"] = if (recipientField.validation == null) null else constructValidationData(recipientField.validation!!)
                        }
                        nameFields.add(field)
                    }
                    else -> {
                        // Any type not matched above is sent as a text field, and the
                        // default_value set by createField is replaced with the string "false";
                        // Textfield has its own branch and keeps its default.
                        field["default_value"] = "false"
                        nameFields.add(field)
                    }
                }
            }
            // Checkout fields count only when checkout is configured, because unconfigured ones
            // were never added to their bucket.
            if (nameFields.isEmpty() &&
                    dateFields.isEmpty() &&
                    imageFields.isEmpty() &&
                    checkboxFields.isEmpty() &&
                    dropdownFields.isEmpty() &&
                    radioFields.isEmpty() &&
                    fileFields.isEmpty() &&
                    checkOutFields.isEmpty() &&
                    checkBoxGroups.isEmpty()) {
                hasFields = false
                // The lookup uses the raw recipientName while the stored key goes through
                // safeText; for a non-null name, both give the same key.
                if (!recipientMap.contains(recipientInfo.recipientName)) {
                    recipientNameString += if (recipientNameString.isEmpty()) getRecipientDisplayName(recipientInfo) else ", " + getRecipientDisplayName(recipientInfo)
                    recipientMap[recipientInfo.recipientName.safeText()] = 1
                }
            }

            val fields = mutableMapOf<String, Any?>(
                    "text_fields" to nameFields,
                    "date_fields" to dateFields,
                    "image_fields" to imageFields,
                    "check_boxes" to checkboxFields,
                    "dropdown_fields" to dropdownFields,
                    "file_fields" to fileFields,
                    "radio_groups" to radioFields,
                    "checkout_fields" to if(!isCheckOutFieldConfigured) null else checkOutFields,
                    "checkbox_groups" to checkBoxGroups
            )
            return Pair(fields, deletedFields)
        }
        // Roles without fields still get an action, but with an empty fields map and no deleted
        // ids.
        return Pair(mutableMapOf(), mutableSetOf())
    }

    /**
     * Builds the owner's document fields, meaning the fields of recipientList[0] that are sent
     * once under document_fields rather than as an action. Unlike createField, it does no hasData
     * or payment tracking and also sends field_label, field_category and a field_value chosen by
     * type. It has no file or checkout buckets.
     */
    private fun constructOwnerFields(
            recipientInfo: RecipientInfo,
            profileDateFormat: String,
            fieldTypesMap: Map<String, String>,
            pagePositionModelList: List<PagePositionModel>,
            nameFormatList: List<String>,
            allowVisibleSignReason: Boolean,
            visibleSignEnabled: Boolean,
            visibleSignReason: String?,
            signatureImageBitmap: Bitmap?,
            initialImageBitmap: Bitmap?
    ): Pair<Map<String, Any?>, Set<String>> {
        // The owner fields are built before constructActionRequestBodyList resets the flags, so
        // these two flags and the dropdown text are reset here. With isOwnerField true,
        // constructDropdownValuesRequestBodyList then throws on the first owner dropdown that fails.
        hasDropDownValues = true
        hasDefaultValue = true
        dropDownOptionErrorMessage = ""
        val nameFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val radioFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val imageFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val dateFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val checkboxFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val deletedFields: MutableSet<String> = mutableSetOf()
        val dropdownFields: MutableSet<MutableMap<String, Any?>> = mutableSetOf()
        val checkBoxGroups: MutableSet<MutableMap<String, Any?>> = mutableSetOf()

        // Same iteration as constructFields: null values are skipped, and a deleted field is
        // listed under deleted_fields only when it has an id.
        for (uuid in recipientInfo.recipientFields.keys) {
            val recipientField = recipientInfo.recipientFields[uuid] ?: continue
            if (recipientField.isDeleted) {
                when {
                    recipientField.fieldId.isNotEmpty() -> {
                        deletedFields.add(recipientField.fieldId)
                    }
                    else -> {
                    }
                }
                continue
            }
            val fieldTypeName = recipientField.fieldTypeName
            val fontSize = recipientField.textFieldProperty?.fontSize
            // The type id comes from fieldTypesMap by type name; a missing or empty entry sends a
            // null field_type_id.
            val id = fieldTypesMap[fieldTypeName.safeText()]
            // pageNumber must be a valid index into pagePositionModelList, or this throws
            // IndexOutOfBoundsException; the page number and document id that are sent come from
            // that model.
            val pagePosition: PagePositionModel = pagePositionModelList[recipientField.pageNumber]
            // No text property is sent for the listed non-text types, or when the field has none;
            // "Image" is not in this list, unlike createField.
            val textProperty = (
                if (recipientField.textFieldProperty == null ||
                        fieldTypeName == "Signature" ||
                        fieldTypeName == "Initial" ||
                        fieldTypeName == "Stamp" ||
                        fieldTypeName == "Checkbox" ||
                        fieldTypeName == "Attachment" ||
                        fieldTypeName == "Radiogroup" ||
                        fieldTypeName == "Checkboxgroup"
                ) null else {
                    // font_size is null for -1, capped at 99 and otherwise truncated, so 12.7
                    // sends 12 and 120.0 sends 99; a max_field_length of 0 sends null.
                    mutableMapOf(
                            "font" to (if (recipientField.textFieldProperty?.font.isNullOrEmpty()) null else recipientField.textFieldProperty?.font),
                            "font_color" to if (recipientField.textFieldProperty?.fontColor.isNullOrEmpty()) null else recipientField.textFieldProperty?.fontColor,
                            "is_bold" to if (recipientField.textFieldProperty?.isBold == null) null else recipientField.textFieldProperty?.isBold,
                            "is_italic" to if (recipientField.textFieldProperty?.isItalic == null) null else recipientField.textFieldProperty?.isItalic,
                            "is_read_only" to if (recipientField.textFieldProperty?.isReadOnly == null) null else recipientField.textFieldProperty?.isReadOnly,
                            "font_size" to if (fontSize == -1f) null else if (fontSize?.toInt().intOrDefault() > 99) 99 else fontSize?.toInt(),
                            "max_field_length" to recipientField.textFieldProperty?.maxFieldLength.takeIf { it != 0 }
                    )
                }
                )
            // A non-empty fieldId must parse as a Long, or toLong throws NumberFormatException.
            // field_value depends on the type: a Dropdown sends its default, a Radiogroup sends
            // the name of its first default sub-field, and signature-like types and Checkboxgroup
            // send null. Group types send sub_fields and deleted_sub_fields instead of their own
            // geometry.
            val field = mutableMapOf<String, Any?>(
                    "text_property" to textProperty,
                    "field_id" to if (recipientField.fieldId.isEmpty()) null else recipientField.fieldId.toLong(),
                    "field_type_id" to if (id.isNullOrEmpty()) null else id,
                    "field_name" to recipientField.fieldName.blankToNull(),
                    "field_label" to recipientField.fieldName.blankToNull(),
                    "field_value" to when (fieldTypeName) {
                        "Dropdown" -> if (recipientField.defaultValue.isNullOrEmpty()) null else recipientField.defaultValue
                        "Radiogroup" -> recipientField.subFields.firstOrNull { it.defaultValue }?.subFieldName
                        "Signature", "Initial", "Stamp", "Checkboxgroup" -> null
                        else -> recipientField.fieldValue
                    },
                    "field_category" to recipientField.fieldCategory?.blankToNull(),
                    "description_tooltip" to recipientField.fieldDescription?.blankToNull(),
                    "is_mandatory" to recipientField.isMandatory,
                    "default_value" to if (fieldTypeName == "Checkboxgroup" || fieldTypeName == "Radiogroup") null else recipientField.defaultValue?.blankToNull(),
                    "page_no" to pagePosition.pageNumber,
                    "document_id" to pagePosition.documentId,
                    "sub_fields" to if (fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup") null else constructRadioFields(recipientField, pagePositionModelList, true),
                    "deleted_sub_fields" to if (fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup") null else constructDeletedRadioFields(recipientField),
                    "width" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.width.roundTo6Digits(),
                    "height" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.height.roundTo6Digits(),
                    "x_value" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.xValue.roundTo6Digits(),
                    "y_value" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.yValue.roundTo6Digits(),
                    "reason" to if (allowVisibleSignReason && ((fieldTypeName == "Signature" || fieldTypeName == "Initial"))) visibleSignReason.nullToEmpty() else null,
                    "visible_signature_bytes" to if (visibleSignEnabled) {
                        // The image is embedded only when visible signing is on and a bitmap
                        // exists for that type: the signature bitmap for Signature and the initial
                        // bitmap for Initial, encoded as Base64.
                        when {
                            fieldTypeName == "Signature" && signatureImageBitmap != null -> {
                                signatureImageBitmap?.encodeBitmapToBase64()
                            }
                            fieldTypeName == "Initial" && initialImageBitmap != null -> {
                                initialImageBitmap?.encodeBitmapToBase64()
                            }
                            else -> null

                        }
                    } else null
            )
            when (fieldTypeName) {
                "Signature", "Initial", "Stamp" -> {
                    // "Image" is not listed here, so an owner Image field falls to the else branch
                    // and is sent as a text field.
                    imageFields.add(field)
                }
                "Dropdown" -> {
                    // isOwnerField is true, so a missing option or a missing read-only default
                    // throws at once with code 14 or 15.
                    val optionsPair = constructDropdownValuesRequestBodyList(recipientField, true)
                    field["dropdown_values"] = optionsPair.first
                    field["dropdown_deleted_values"] = optionsPair.second
                    dropdownFields.add(field)
                }
                "Date", "CustomDate" -> {
                    // Date format precedence: the field's format, else the profile format for
                    // "Date", else the SDK format.
                    field["date_format"] = getDateFormat(recipientField.dateFormat, fieldTypeName, profileDateFormat)
                    dateFields.add(field)
                }
                "Name" -> {
                    val nameFormat = if (recipientField.nameFormat.isNullOrEmpty()) null else {
                        when (nameFormatList.indexOf(recipientField.nameFormat)) {
                            1 -> "FIRST_NAME"
                            2 -> "LAST_NAME"
                            else -> "FULL_NAME"
                        }
                    }
                    field["name_format"] = nameFormat
                    nameFields.add(field)
                }
                "Checkboxgroup" -> {
                    field["condition_type"] = recipientField.conditionType
                    field["min_value"] = recipientField.minValue
                    field["max_value"] = recipientField.maxValue
                    field["field_values"] = recipientField.subFields.filter { it.defaultValue }.map { it.subFieldName }
                    checkBoxGroups.add(field)
                }
                "Checkbox" -> {
                    field["is_read_only"] = recipientField.isReadOnly
                    // The box counts as ticked only when defaultValue is exactly "true"; null or
                    // any other text gives false.
                    field["default_value"] = recipientField.defaultValue == "true"
                    checkboxFields.add(field)
                }
                "Radiogroup" -> {
                    field["is_read_only"] = recipientField.isReadOnly
                    radioFields.add(field)
                }
                else -> {
                    // Textfield keeps its default value; every other type that reaches this
                    // branch, such as Attachment or Image, sends the string "false".
                    if (fieldTypeName != "Textfield") {
                        field["default_value"] = "false"
                    }
                    nameFields.add(field)
                }
            }
        }

        // There are no file_fields or checkout_fields keys, so owner Attachment fields travel
        // among the text fields.
        val fields: MutableMap<String, Any?> = mutableMapOf(
                "text_fields" to nameFields,
                "date_fields" to dateFields,
                "image_fields" to imageFields,
                "check_boxes" to checkboxFields,
                "dropdown_fields" to dropdownFields,
                "radio_groups" to radioFields,
                "checkbox_groups" to checkBoxGroups
        )
        return Pair(fields, deletedFields)
    }

    /**
     * Builds the positioned sub-fields of a radio or checkbox group; for owner fields it also
     * requires at least one sub-field to be selected by default.
     */
    private fun constructRadioFields(recipientField: DomainField, pagePositionModelList: List<PagePositionModel>, isOwnerField: Boolean = false): Set<Map<String, Any?>> {
        val subFields: MutableSet<Map<String, Any?>> = mutableSetOf()
        recipientField.subFields.forEach { subField: DomainSubField ->
            val pagePosition: PagePositionModel = pagePositionModelList[subField.pageNo]
            subFields.add(
                    mutableMapOf(
                            "sub_field_id" to if (subField.subFieldId.isNullOrEmpty()) null else subField.subFieldId,
                            "page_no" to pagePosition.pageNumber,
                            "sub_field_name" to subField.subFieldName?.blankToNull(),
                            "default_value" to subField.defaultValue,
                            "width" to subField.width.roundTo6DigitsFloat(),
                            "height" to subField.height.roundTo6DigitsFloat(),
                            "x_value" to subField.xValue.roundTo6DigitsFloat(),
                            "y_value" to subField.yValue.roundTo6DigitsFloat()
                    )
            )
        }
        // Runs after the list is built; an owner group with no default sub-field, or with no
        // sub-fields at all, throws code 13 with the field name.
        if (!recipientField.subFields.any { it.defaultValue }) {
            if (isOwnerField) {
                throw ZSSDKFailureException(13, signSDKUtil.getFormattedString(IntResourceIds.fieldValueMissing, recipientField.fieldName.safeText()))
            }
        }
        return subFields
    }

    /**
     * Only the CUSTOM type sends its regex and error message; any other type sends the type alone,
     * and blank strings become null.
     */
    private fun constructValidationData(validation: DomainValidation): Map<String, String?> {
        return if (validation.validationType == "CUSTOM") {
            mutableMapOf(
                    "validation_type" to validation.validationType?.blankToNull(),
                    "validation_regex" to validation.validationRegex?.blankToNull(),
                    "validation_error_message" to validation.validationErrorMessage?.blankToNull()
            )
        } else {
            mutableMapOf(
                    "validation_type" to validation.validationType?.blankToNull()
            )
        }
    }

    /**
     * Builds the base map for a recipient or witness field and records missing values and payment
     * details in the shared flags; constructFields then adds type-specific keys.
     */
    private fun createField(
            recipientField: DomainField,
            fieldTypeName: String,
            fieldTypesMap: Map<String, String>,
            pagePositionModelList: List<PagePositionModel>,
            isSelfSign: Boolean,
            allowVisibleSignReason: Boolean,
            visibleSignEnabled: Boolean,
            visibleSignReason: String?,
            signatureImageBitmap: Bitmap?,
            initialImageBitmap: Bitmap?
    ): MutableMap<String, Any?> {
        //To Track If Field Data Are Empty
        val fontSize = recipientField.textFieldProperty?.fontSize
        // For example, two fields "A" and "B" with null values leave emptyFieldsName as "A, B";
        // this runs for every type, signature types included.
        if (recipientField.fieldValue == null || ((recipientField.fieldTypeName == "Checkboxgroup") && recipientField.subFields.none { it.defaultValue })) {
            hasData = false
            emptyFieldsName += if (emptyFieldsName.isEmpty()) recipientField.fieldName else ", " + recipientField.fieldName
        }
        val formId = recipientField.paymentFormId
        val orgId = recipientField.orgId
        // A Checkout field missing its amount, form id or org id clears the flag whether or not
        // checkout is configured; getPostParams then rejects any request that is not self-sign
        // with code 24.
        if ((recipientField.amount == 0.0 ||
                        formId.isNullOrEmpty() ||
                        orgId.isNullOrEmpty()) && recipientField.fieldTypeName == "Checkout") {
            hasPaymentFieldValues = false
        }
        val fieldTypeId: String? = fieldTypesMap[fieldTypeName.safeText()]
        val pagePosition: PagePositionModel = pagePositionModelList[recipientField.pageNumber]
        // This list also excludes "Image", so image fields never carry a text property here.
        val textProperty = if (recipientField.textFieldProperty == null ||
                fieldTypeName == "Signature" ||
                fieldTypeName == "Initial" ||
                fieldTypeName == "Stamp" ||
                fieldTypeName == "Checkbox" ||
                fieldTypeName == "Attachment" ||
                fieldTypeName == "Radiogroup" ||
                fieldTypeName == "Checkboxgroup" ||
                fieldTypeName == "Image") null else {
            // Besides the owner keys, this map adds the fixed width and height flags; font_size
            // follows the same rule: -1 gives null, values above 99 give 99, and others are
            // truncated.
            mutableMapOf(
                    "font" to (if (recipientField.textFieldProperty?.font.isNullOrEmpty()) null else recipientField.textFieldProperty?.font),
                    "font_color" to if (recipientField.textFieldProperty?.fontColor.isNullOrEmpty()) null else recipientField.textFieldProperty?.fontColor,
                    "is_bold" to if (recipientField.textFieldProperty?.isBold == null) null else recipientField.textFieldProperty?.isBold,
                    "is_italic" to if (recipientField.textFieldProperty?.isItalic == null) null else recipientField.textFieldProperty?.isItalic,
                    "is_read_only" to if (recipientField.textFieldProperty?.isReadOnly == null) null else recipientField.textFieldProperty?.isReadOnly,
                    "font_size" to if (fontSize == -1f) null else if (fontSize?.toInt().intOrDefault() > 99) 99 else fontSize?.toInt(),
                    "is_fixed_width" to if (recipientField.textFieldProperty?.isFixedWidth == null) null else recipientField.textFieldProperty?.isFixedWidth,
                    "is_fixed_height" to if (recipientField.textFieldProperty?.isFixedHeight == null) null else recipientField.textFieldProperty?.isFixedHeight,
                    "max_field_length" to recipientField.textFieldProperty?.maxFieldLength.takeIf { it != 0 }
            )
        }
        // field_value, reason and the embedded signature are sent only for self-sign requests;
        // is_draggable is sent only for Signature, Initial and Stamp, and is_resizable also for
        // Image. The Checkout-only keys are null for every other type.
        return mutableMapOf<String, Any?>(
                "text_property" to textProperty,
                "field_id" to if (recipientField.fieldId.isEmpty()) null else recipientField.fieldId.toLong(),
                "field_type_id" to if (fieldTypeId.isNullOrEmpty()) null else fieldTypeId,
                "field_name" to recipientField.fieldName.blankToNull(),
                "description_tooltip" to recipientField.fieldDescription?.blankToNull(),
                "is_mandatory" to recipientField.isMandatory,
                "default_value" to if (fieldTypeName == "Checkboxgroup" || fieldTypeName == "Radiogroup") null else recipientField.defaultValue?.blankToNull(),
                "page_no" to pagePosition.pageNumber,
                "document_id" to pagePosition.documentId,
                "sub_fields" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") constructRadioFields(recipientField, pagePositionModelList, false) else null,
                "deleted_sub_fields" to if (fieldTypeName != "Radiogroup" && fieldTypeName != "Checkboxgroup") null else constructDeletedRadioFields(recipientField),
                "width" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.width.roundTo6Digits(),
                "height" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.height.roundTo6Digits(),
                "x_value" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.xValue.roundTo6Digits(),
                "y_value" to if (fieldTypeName == "Radiogroup" || fieldTypeName == "Checkboxgroup") null else recipientField.yValue.roundTo6Digits(),
                "field_value" to if (isSelfSign && fieldTypeName != "Signature" && fieldTypeName != "Initial" && fieldTypeName != "Stamp") recipientField.fieldValue else null,
                "is_draggable" to if (fieldTypeName == "Signature" || fieldTypeName == "Initial" || fieldTypeName == "Stamp") recipientField.isDraggable else null,
                "is_resizable" to when (fieldTypeName) {
                    "Signature", "Initial", "Image", "Stamp" -> recipientField.isResizable
                    else -> null
                },
                "reason" to if (isSelfSign && allowVisibleSignReason && ((fieldTypeName == "Signature" || fieldTypeName == "Initial"))) visibleSignReason.nullToEmpty() else null,
                "visible_signature_bytes" to if (visibleSignEnabled && isSelfSign) {
                    // Embeds the signature bitmap for Signature and the initial bitmap for Initial
                    // as Base64; any other type, or a missing bitmap, sends null.
                    when {
                        fieldTypeName == "Signature" && signatureImageBitmap != null -> {
                            signatureImageBitmap?.encodeBitmapToBase64()
                        }
                        fieldTypeName == "Initial" && initialImageBitmap != null -> {
                            initialImageBitmap?.encodeBitmapToBase64()
                        }
                        else -> null
                    }
                } else null,
                "currency_code" to if (recipientField.fieldTypeName == "Checkout") recipientField.currencyCode else null,
                "form_id" to if (recipientField.fieldTypeName == "Checkout") recipientField.paymentFormId else null,
                "org_id" to if (recipientField.fieldTypeName == "Checkout") recipientField.orgId else null,
                "amount" to if (recipientField.fieldTypeName == "Checkout") recipientField.amount else null
        )
    }

    /**
     * Example: an empty format with the type "Date" gives profileDateFormat; with "CustomDate" it
     * gives signSDKUtil.dateFormat; "dd/MM" gives "dd/MM" for either type.
     */
    private fun getDateFormat(dateFormat: String?, fieldTypeName: String, profileDateFormat: String) = if (dateFormat.isNullOrEmpty()) if (fieldTypeName == "Date") profileDateFormat else signSDKUtil.dateFormat else dateFormat

    /**
     * Builds the label used to name a recipient without fields in the code 13 message.
     */
    private fun getRecipientDisplayName(recipientInfo: RecipientInfo): String {
        if (recipientInfo.isSigningGroup) {
            // A signing group shows its name followed by the formatted member count in
            // parentheses; a missing name or count becomes an empty string.
            return "${recipientInfo.signingGroup?.signingGroupName ?: ""}(${signSDKUtil.getFormattedString(IntResourceIds.signingGroupCount, recipientInfo.signingGroup?.signingGroupCount?.toString() ?: "")})"
        } else {
            val recipientName = recipientInfo.recipientName ?: ""
            // The text shown in parentheses falls back from email to recipientRole, then to the
            // witness-for text for role 5, and finally to empty. For example, name "R1" with an
            // empty email and the role "Reviewer" gives "R1 (Reviewer)".
            val recipientEmail = recipientInfo.email?.takeIf { it.isNotEmpty() } ?: recipientInfo.recipientRole?.takeIf { it.isNotEmpty() } ?: (if (recipientInfo.role == 5) signSDKUtil.getFormattedString(IntResourceIds.witnessForRecipient, recipientInfo.nameOfWitnessFor.safeText()) else "")
            // When the fallback is empty, the result keeps a trailing space, as in "R1 ".
            return "${recipientName} ${checkRecipientEmailIsValid(recipientEmail)}"
        }
    }

    /**
     * Builds the witness entries nested under a parent action; the result is null when there are
     * none.
     */
    private fun getSubActions(recipientInfo: RecipientInfo,
                              isSelfSign: Boolean,
                              profileDateFormat: String,
                              recipientList: List<RecipientInfo>,
                              fieldTypesMap: Map<String, String>,
                              pagePositionModelList: List<PagePositionModel>,
                              nameFormatList: List<String>,
                              visibleSignEnabled: Boolean,
                              allowVisibleSignReason: Boolean,
                              visibleSignReason: String?,
                              signatureImageBitmap: Bitmap?,
                              initialImageBitmap: Bitmap?,
                              isCheckOutFieldConfigured: Boolean
    ): Set<Map<String, Any?>>? {
        val subActions: MutableSet<Map<String, Any?>> = mutableSetOf()
        // Only parents with role 4 or 6 collect sub-actions; every recipient whose
        // actionIdOfWitnessFor equals the parent's actionId becomes one.
        if (recipientInfo.role == 4 || recipientInfo.role == 6) {
            recipientList.filter {
                it.actionIdOfWitnessFor == recipientInfo.actionId
            }.forEach { witnessRecipient ->
                val witnessFields = constructFields(
                        witnessRecipient,
                        profileDateFormat,
                        fieldTypesMap,
                        pagePositionModelList,
                        isSelfSign,
                        nameFormatList,
                        visibleSignEnabled,
                        allowVisibleSignReason,
                        visibleSignReason,
                        signatureImageBitmap,
                        initialImageBitmap,
                        isCheckOutFieldConfigured
                )
                // A witness counts as specified only when both name and email are non-empty;
                // otherwise both are sent as null.
                val isRecipientSpecified = !witnessRecipient.recipientName.isNullOrEmpty() && !witnessRecipient.email.isNullOrEmpty()
                subActions.add(
                        mutableMapOf(
                                "role" to if (witnessRecipient.recipientRole.isNullOrEmpty()) null else witnessRecipient.recipientRole,
                                "action_type" to signSDKUtil.getActionTypeForRole(witnessRecipient.role),
                                "private_notes" to if (witnessRecipient.privateMessage.isNullOrEmpty()) null else witnessRecipient.privateMessage,
                                "action_id" to witnessRecipient.actionId?.blankToNull(),
                                "signing_order" to witnessRecipient.signingOrder,
                                "verify_recipient" to witnessRecipient.isVerificationRequired,
                                "verification_type" to if (witnessRecipient.isVerificationRequired) witnessRecipient.verificationType.type else null,
                                "verification_code" to if (witnessRecipient.verificationType == VerificationType.OFFLINE) signSDKUtil.encodeVerificationCode(witnessRecipient.verificationCode) else null,
                                "recipient_countrycode" to if ((witnessRecipient.verificationType == VerificationType.SMS || witnessRecipient.verificationType == VerificationType.WHATSAPP) && witnessRecipient.countryCode.length > 0) witnessRecipient.countryCode else null,
                                "recipient_phonenumber" to if ((witnessRecipient.verificationType == VerificationType.SMS || witnessRecipient.verificationType == VerificationType.WHATSAPP) && witnessRecipient.phoneNumber.length > 0) witnessRecipient.phoneNumber else null,
                                "fields" to witnessFields.first,
                                "deleted_fields" to witnessFields.second,
                                "recipient_specified" to isRecipientSpecified,
                                "recipient_name" to if (isRecipientSpecified) witnessRecipient.recipientName else null,
                                "recipient_email" to if (isRecipientSpecified) witnessRecipient.email else null,
                                "is_subaction" to true
                        )
                )
            }
        }
        // Null rather than an empty set is returned, so parents without witnesses send null for
        // sub_actions.
        return if (subActions.isEmpty()) null else subActions
    }

    /**
     * Builds and validates the complete request JSON. Callers choose which checks apply through
     * isSendButtonClicked, isSendRequest and isSelfSign. For example, saving a draft of a request
     * that is not self-sign skips the dropdown checks but not the payment check.
     */
    fun getPostParams(
            encodedRequestName: String,
            isSelfSign: Boolean,
            profileDateFormat: String,
            recipientList: List<RecipientInfo>,
            fieldTypesMap: Map<String, String>,
            pagePositionModelList: List<PagePositionModel>,
            nameFormatList: List<String>,
            isSendButtonClicked: Boolean = false,
            isSendRequest: Boolean = false,
            visibleSignEnabled: Boolean = false,
            allowVisibleSignReason: Boolean = false,
            visibleSignReason: String? = null,
            signatureImageBitmap: Bitmap? = null,
            initialImageBitmap: Bitmap? = null,
            isCheckOutFieldConfigured: Boolean = false
    ): String {
        // For a request that is not self-sign, recipientList must hold the owner at index 0, or
        // this throws IndexOutOfBoundsException; this runs first, so owner field errors surface
        // before any recipient is built.
        val ownerRecipientFields = if (isSelfSign) null else constructOwnerFields(recipientList[0], profileDateFormat, fieldTypesMap, pagePositionModelList, nameFormatList, allowVisibleSignReason, visibleSignEnabled, visibleSignReason, signatureImageBitmap, initialImageBitmap)
        // document_fields is null for self-sign requests; otherwise it is a one-element array
        // holding the owner's fields and deleted ids.
        val documentFields = if (ownerRecipientFields == null) null else arrayOf(
                mutableMapOf(
                        "fields" to ownerRecipientFields.first,
                        "deleted_fields" to ownerRecipientFields.second
                )
        )
        // These texts are cleared again after the owner fields are built. This is safe to do
        // because owner dropdown problems have already thrown with their own message, so no owner
        // text is left in these strings here.
        dropDownOptionErrorMessage = ""
        emptyFieldsName = ""
        recipientNameString = ""
        recipientMap.clear()
        // The recipient flags are reset inside this call, and the message strings were cleared
        // just above, so the checks below see only this call's recipients.
        val actions = constructActionRequestBodyList(isSelfSign, profileDateFormat, recipientList, fieldTypesMap, pagePositionModelList, nameFormatList, visibleSignEnabled, allowVisibleSignReason, visibleSignReason, signatureImageBitmap, initialImageBitmap, isCheckOutFieldConfigured)
        // The checks run in this order and the first match throws: code 12 (empty field values,
        // self-sign send only), then 13 (recipients without fields), 14 (dropdowns without
        // options), 15 (read-only dropdowns without a default) and 24 (payment details).
        if (!hasData && isSendButtonClicked && isSelfSign) throw ZSSDKFailureException(12, signSDKUtil.getFormattedString(IntResourceIds.fieldValueMissing, "${emptyFieldsName}"))
        // The field check applies when sending, self-signing or sending a request; trim removes a
        // trailing space left by the last display name.
        if (!hasFields && (isSendButtonClicked || isSelfSign || isSendRequest)) throw ZSSDKFailureException(13, signSDKUtil.getFormattedString(IntResourceIds.recipientFieldsMissing, recipientNameString.trim()))
        if (!hasDropDownValues && !isSelfSign && isSendButtonClicked) throw ZSSDKFailureException(14, signSDKUtil.getFormattedString(IntResourceIds.dropdownOptionsMissing, dropDownOptionErrorMessage))
        if (!hasDefaultValue && !isSelfSign && isSendButtonClicked) throw ZSSDKFailureException(15, signSDKUtil.getStringResource(IntResourceIds.readOnlyDefaultValueMissing))
        // The payment check applies to every request that is not self-sign, regardless of the send
        // flags.
        if (!hasPaymentFieldValues && !isSelfSign) throw ZSSDKFailureException(24, signSDKUtil.getStringResource(IntResourceIds.paymentDetailsMissing))
        // The body nests everything under "requests": the encoded name, the owner's
        // document_fields and the actions set.
        val postParams: MutableMap<String, Any?> = mutableMapOf(
                "requests" to mutableMapOf<String, Any?>(
                        "request_name" to encodedRequestName,
                        "document_fields" to documentFields,
                        "actions" to actions
                )
        )

        return getGson().toJson(postParams)
    }

    /**
     * Builds the schedule body only when both time and time zone are non-empty; if either is
     * missing, it returns null and not an empty object.
     */
    fun getScheduleData(scheduledTime: String?, scheduledTimeZone: String?): String? {
        val postParams = if (!scheduledTime.isNullOrEmpty() && !scheduledTimeZone.isNullOrEmpty()) mutableMapOf(
                "sch_time" to scheduledTime,
                "sch_tz" to scheduledTimeZone
        ) else return null

        return getGson().toJson(postParams)
    }

    /**
     * Serialises sub-action details with the signer id; each detail's values are copied as they
     * are, with no blank-to-null conversion.
     */
    fun getSubActionDetailsDataParam(subActionDetails: List<DomainSubActionDetail>, signerId: String): String {
        // Being a set of maps, two details with identical values produce a single entry.
        val actionList: MutableSet<Map<String, Any?>> = mutableSetOf()
        for (subAction in subActionDetails) {
            actionList.add(
                    mutableMapOf(
                            "has_sms_mode" to subAction.hasSmsMode,
                            "recipient_countrycode_iso" to subAction.recipientCountryCodeISO,
                            "action_id" to subAction.actionId,
                            "recipient_email" to subAction.recipientEmail,
                            "recipient_name" to subAction.recipientName,
                            "recipient_phonenumber" to subAction.recipientPhoneNumber,
                            "message" to subAction.message
                    )
            )
        }
        // The output has the shape {"sub_actions": [...], "signer_id": signerId}.
        return getGson().toJson(mutableMapOf("sub_actions" to actionList, "signer_id" to signerId))
    }

}
