/*
 * Collects the stateless helpers the document editor uses to turn field types, recipient roles and
 * statuses into names, labels, icons and display strings, and to check whether a recipient's field
 * has been filled in. Field types are keyed two ways: by a type name such as "Checkbox", and by a
 * position number from 1 to 17 that fieldTypeNameAt and fieldTypeLabel both follow.
 * createFieldModel chains these lookups to build a new field model from a picked position.
 * hasFieldValue sends each field to the validity check for its type, and each of those checks
 * reads only the field it is given. Nothing is shared between calls.
 */
package app.editor

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import app.theme2.ColorHelper
import app.palette.ColorPalette
import app.resources.ArrayResources
import app.resources.DrawableRes
import app.resources.IntResourceIds
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.zoho.sign.sdk.editor.model.DomainFieldModel
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.createAvatarDrawable
import com.zoho.sign.sdk.extension.getStringByKeyName
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.toTitleCase
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.util.SignSdkUtil
import java.io.File
import org.json.JSONObject

object FieldUtils {

    fun isSubFieldSatisfied(recipientField: DomainField): Boolean {
        if (!recipientField.isMandatory) return true
        // A mandatory group passes as soon as any sub-field is marked default, even when the
        // stored fieldValue names no sub-field. A non-mandatory group always passes.
        return recipientField.subFields.any { it.defaultValue || it.subFieldName == recipientField.fieldValue }
    }

    fun withAlpha(color: Int): Int = ColorHelper.withAlpha(color, 35)

    fun copyPdfToFile(contentResolver: ContentResolver, filesDir: File, pdf: GmsDocumentScanningResult.Pdf, callback: (String) -> Unit) {
        val outputStream = filesDir.outputStream()
        val inputStream = contentResolver.openInputStream(pdf.uri)
        // use closes both streams when the block ends, even if copyTo throws.
        outputStream.use { inputStream.use {
            // When openInputStream gives null, the safe call skips copyTo and readBytes stays
            // null. The result is then compared against -1 after orDefaultLong(-1L) is applied.
            val readBytes = it?.copyTo(outputStream)
            if (readBytes.orDefaultLong(-1L) != -1L) callback("success") else callback("failure")
        } }
    }

    fun filterFields(isSelfSign: Boolean, isPreFillRecipient: Boolean, isAttachmentEnabled: Boolean, domainFieldList: List<DomainFieldModel>, showPaymentField: Boolean): ArrayList<DomainFieldModel> {
        val filteredList: ArrayList<DomainFieldModel> = ArrayList()
        // The loop reads the caller's list and removes from this copy, so removing never disturbs
        // the iteration. The input list is left as it was.
        filteredList.addAll(domainFieldList)
        // If the same model appears more than once, each pass removes one equal entry, so every
        // copy of a filtered type goes. Self-sign drops seven types, pre-fill recipients drop
        // three, and other recipients lose Attachment or Checkout only when the matching flag is
        // false.
        for (domainFieldModel in domainFieldList) {
            if (isSelfSign) {
                when (domainFieldModel.fieldTypeName) {
                    "Dropdown", "Attachment", "Image",
                    "CustomDate", "Checkboxgroup", "Checkout",
                    "Radiogroup" -> filteredList.remove(domainFieldModel)
                }
            } else {
                if (isPreFillRecipient) {
                    when (domainFieldModel.fieldTypeName) {
                        "Attachment", "Image", "Checkout" ->
                            filteredList.remove(domainFieldModel)
                    }
                } else {
                    if (!isAttachmentEnabled && domainFieldModel.fieldTypeName == "Attachment") {
                        filteredList.remove(domainFieldModel)
                    }
                    if (!showPaymentField && domainFieldModel.fieldTypeName == "Checkout") {
                        filteredList.remove(domainFieldModel)
                    }
                }
            }
        }
        return filteredList
    }

    /**
     * Role 3 and any unlisted number, negative ones included, fall through to the approver action.
     * For example, actionStatusForRole(3) gives ActionStatus.APPROVER.action.
     */
    fun actionStatusForRole(role: Int): String = when (role) {
        0 -> ActionStatus.SIGN.action
        1 -> ActionStatus.VIEW.action
        2 -> ActionStatus.IN_PERSON_SIGN.action
        4 -> ActionStatus.WITNESSSIGN.action
        5 -> ActionStatus.WITNESS.action
        6 -> ActionStatus.MANAGE.action
        else -> ActionStatus.APPROVER.action
    }

    fun avatarColor(avatarText: String, context: Context): Int =
        ColorPalette.factory.getDefault().colorFor(avatarText, context.isDarkMode())

    fun statusText(isChecked: Boolean = false, isHost: Boolean = false, isApprover: Boolean, isSendLater: Boolean = false, isManageRecipients: Boolean = false): String {
        // Send-later takes priority over every other flag. Among checked states the order is host,
        // then manage-recipients, then approver, then signer. Any unchecked state gives the same
        // label whatever the role flags say.
        return if (isSendLater) {
            SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelSendLater)
        } else {
            if (isChecked) {
                if (isHost) {
                    SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelHostChecked)
                } else if (isManageRecipients) {
                    SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelManageRecipientsChecked)
                } else if (isApprover) {
                    SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelApproverChecked)
                } else {
                    SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelSignerChecked)
                }
            } else {
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelUnchecked)
            }
        }
    }

    // A default sub-field counts as selected while no value is stored for it.
    fun DomainField.isSubFieldSelected(subField: DomainSubField): Boolean =
        (subField.defaultValue && (fieldValues.isNullOrEmpty() || fieldValues?.containsKey(subField.subFieldName) != true)) || fieldValues?.get(subField.subFieldName) == true

    fun ownerRoleText(isHost: Boolean, isApprover: Boolean, isManageRecipients: Boolean): String {
        // Manage-recipients is tested before host here, which is the reverse of the order in
        // statusText. A caller passing both isHost and isManageRecipients therefore gets different
        // roles from the two methods.
        return if (isManageRecipients) {
            SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelManageRecipients)
        } else {
            if (isHost) {
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelHost)
            } else if (isApprover) {
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelApprover)
            } else {
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.labelSigner)
            }
        }
    }

    /**
     * Null and "" both fall back to the pattern, so getDateFormatOrDefault(null) gives "MMM dd
     * yyyy HH:mm:ss".
     */
    fun getDateFormatOrDefault(dateFormat: String?): String = dateFormat.orEmpty().ifEmpty { "MMM dd yyyy HH:mm:ss" }

    fun createFieldModel(selectedFieldPosition: Int, fieldTypeList: List<DomainFieldType>?): DomainFieldModel {
        // A position outside 1..17 still gives the name "Signature" here, but fieldTypeLabel gives
        // "" for it. The model then carries a signature type with an empty label.
        val fieldTypeName = fieldTypeNameAt(selectedFieldPosition)
        // The type id and category come from the first entry in fieldTypeList whose name matches.
        // A null list, or a list with no match, passes on whatever orDefaultString gives. The last
        // argument is the drawable from fieldTypeCodePair, not the numeric code. For example,
        // position 9 gives "CustomDate", whose pair is (9, icFieldTypeCustomDate).
        return DomainFieldModel(
            fieldTypeList?.firstOrNull { it.fieldTypeName == fieldTypeNameAt(selectedFieldPosition) }?.fieldTypeId.orDefaultString(),
            fieldTypeList?.firstOrNull { it.fieldTypeName == fieldTypeNameAt(selectedFieldPosition) }?.fieldCategory.orDefaultString(),
            false,
            fieldTypeName,
            fieldTypeLabel(selectedFieldPosition),
            selectedFieldPosition,
            // The name is matched against the field type names.
            fieldTypeCodePair(fieldTypeName)?.second.orDefaultInteger(-1)
        )
    }

    /**
     * Unknown names fall back to the signature icon. Date and CustomDate share one icon here,
     * while fieldTypeCodePair gives each of them its own.
     */
    fun fieldTypeIconRes(fieldTypeName: String): Int = when (fieldTypeName) {
        "Company" -> DrawableRes.icFieldCompany
        "Jobtitle" -> DrawableRes.icFieldJobTitle
        "Signature" -> DrawableRes.icFieldSignature
        "Initial" -> DrawableRes.icFieldInitial
        "Dropdown" -> DrawableRes.icFieldDropdown
        "Name" -> DrawableRes.icFieldName
        "Attachment" -> DrawableRes.icFieldAttachment
        "Email" -> DrawableRes.icFieldEmail
        "Image" -> DrawableRes.icFieldImage
        "Textfield" -> DrawableRes.icFieldTextField
        "Checkboxgroup" -> DrawableRes.icFieldCheckboxGroup
        "Checkbox" -> DrawableRes.icFieldCheckbox
        "Checkout" -> DrawableRes.icFieldPayment
        "Radiogroup" -> DrawableRes.icFieldRadioGroup
        "Stamp" -> DrawableRes.icFieldStamp
        "Date" -> DrawableRes.icFieldDate
        "CustomDate" -> DrawableRes.icFieldDate
        "Formula" -> DrawableRes.icFieldFormula
        else -> DrawableRes.icFieldSignature
    }

    /**
     * Positions follow the same numbering as fieldTypeNameAt, so 9 is the custom date label. Any
     * other number gives an empty string instead of throwing.
     */
    fun fieldTypeLabel(fieldTypePosition: Int): String = SignSdkUtil.getInstance().applicationContext.resources.let { res ->
        when (fieldTypePosition) {
            1 -> res.getString(IntResourceIds.fieldLabelSignature)
            2 -> res.getString(IntResourceIds.fieldLabelInitial)
            3 -> res.getString(IntResourceIds.fieldLabelStamp)
            4 -> res.getString(IntResourceIds.fieldLabelImage)
            5 -> res.getString(IntResourceIds.fieldLabelCompany)
            6 -> res.getString(IntResourceIds.fieldLabelName)
            7 -> res.getString(IntResourceIds.fieldLabelEmail)
            8 -> res.getString(IntResourceIds.fieldLabelDate)
            9 -> res.getString(IntResourceIds.fieldLabelCustomDate)
            10 -> res.getString(IntResourceIds.fieldLabelTextField)
            11 -> res.getString(IntResourceIds.fieldLabelJobTitle)
            12 -> res.getString(IntResourceIds.fieldLabelCheckbox)
            13 -> res.getString(IntResourceIds.fieldLabelDropdown)
            14 -> res.getString(IntResourceIds.fieldLabelRadioGroup)
            15 -> res.getString(IntResourceIds.fieldLabelCheckboxGroup)
            16 -> res.getString(IntResourceIds.fieldLabelPayment)
            17 -> res.getString(IntResourceIds.fieldLabelAttachment)
            else -> ""
        }
    }

    /**
     * Codes match the position numbers of fieldTypeNameAt. Names missing from this table, such as
     * "CustomDate", "Checkboxgroup" and "Formula", give -1.
     */
    fun fieldTypeCode(fieldTypeName: String): Int = when (fieldTypeName) {
        "Signature" -> 1
        "Initial" -> 2
        "Stamp" -> 3
        "Image" -> 4
        "Company" -> 5
        "Name" -> 6
        "Email" -> 7
        "Date" -> 8
        "Textfield" -> 10
        "Jobtitle" -> 11
        "Checkbox" -> 12
        "Dropdown" -> 13
        "Radiogroup" -> 14
        "Attachment" -> 17
        "Checkout" -> 16
        else -> -1
    }

    /**
     * The first value is the same code as in fieldTypeCode, and the second is a drawable. Unlike
     * fieldTypeCode, this table also covers CustomDate (9) and Checkboxgroup (15). Unknown names
     * give null rather than a sentinel.
     */
    fun fieldTypeCodePair(fieldTypeName: String): Pair<Int, Int>? = when (fieldTypeName) {
        "Signature" -> Pair(1, DrawableRes.icFieldSignature)
        "Initial" -> Pair(2, DrawableRes.icFieldInitial)
        "Stamp" -> Pair(3, DrawableRes.icFieldStamp)
        "Image" -> Pair(4, DrawableRes.icFieldImage)
        "Company" -> Pair(5, DrawableRes.icFieldCompany)
        "Name" -> Pair(6, DrawableRes.icFieldName)
        "Email" -> Pair(7, DrawableRes.icFieldEmail)
        "Date" -> Pair(8, DrawableRes.icFieldTypeDate)
        "CustomDate" -> Pair(9, DrawableRes.icFieldTypeCustomDate)
        "Textfield" -> Pair(10, DrawableRes.icFieldTextField)
        "Jobtitle" -> Pair(11, DrawableRes.icFieldJobTitle)
        "Checkbox" -> Pair(12, DrawableRes.icFieldCheckbox)
        "Dropdown" -> Pair(13, DrawableRes.icFieldDropdown)
        "Checkboxgroup" -> Pair(15, DrawableRes.icFieldCheckboxGroup)
        "Radiogroup" -> Pair(14, DrawableRes.icFieldRadioGroup)
        "Attachment" -> Pair(17, DrawableRes.icFieldAttachment)
        "Checkout" -> Pair(16, DrawableRes.icFieldPayment)
        else -> null
    }

    fun toJson(fieldProps: DomainTextFieldProperty?): String {
        val jsonObject = JSONObject()
        // A null property object produces "{}". For non-null properties, a key whose value is null
        // is left out, because org.json's put removes the key for a null value.
        if (fieldProps != null) {
            jsonObject.put("field_name", fieldProps.fieldName)
            jsonObject.put("field_type", fieldProps.fieldType)
            jsonObject.put("font", fieldProps.font)
            jsonObject.put("font_color", fieldProps.fontColor)
            jsonObject.put("font_size", fieldProps.fontSize)
            jsonObject.put("is_bold", fieldProps.isBold)
            jsonObject.put("is_read_only", fieldProps.isReadOnly)
            jsonObject.put("is_italic", fieldProps.isItalic)
            jsonObject.put("is_fixed_width", fieldProps.isFixedWidth)
            jsonObject.put("is_fixed_height", fieldProps.isFixedHeight)
            jsonObject.put("max_field_length", fieldProps.maxFieldLength)
        }
        return jsonObject.toString()
    }

    /**
     * This inverts the numbering used by fieldTypeLabel and fieldTypeCode. Every number outside
     * 1..17 defaults to "Signature", so a bad position is never rejected.
     */
    fun fieldTypeNameAt(selectedFieldPosition: Int): String = when (selectedFieldPosition) {
        1 -> "Signature"
        2 -> "Initial"
        3 -> "Stamp"
        4 -> "Image"
        5 -> "Company"
        6 -> "Name"
        7 -> "Email"
        8 -> "Date"
        9 -> "CustomDate"
        10 -> "Textfield"
        11 -> "Jobtitle"
        12 -> "Checkbox"
        13 -> "Dropdown"
        14 -> "Radiogroup"
        15 -> "Checkboxgroup"
        16 -> "Checkout"
        17 -> "Attachment"
        else -> "Signature"
    }

    /**
     * When both values are empty, the original fieldValue comes back, which may be null or "". For
     * example, ("", "x") gives "x", and ("", null) gives "".
     */
    fun firstNonEmpty(fieldValue: String?, defaultValue: String?): String? = when {
        !fieldValue.isNullOrEmpty() -> fieldValue
        !defaultValue.isNullOrEmpty() -> defaultValue
        else -> fieldValue
    }

    fun Context.getRoleLabel(requestStatus: String, actionStatus: String, role: Int): String {
        // The array must hold at least seven entries, because roles 0..6 are used as indexes into
        // it.
        val roleList = resources.getStringArray(ArrayResources.recipientRoles)
        // Under manual-signing correction, only a no-action recipient shows its role. Forwarded
        // and approved states get their own status strings, and any other action status gets the
        // default correction text.
        return if (requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {
            if (actionStatus == ActionStatus.NOACTION.action) {
                // The return inside the if exits the whole function, so an out-of-range role gives
                // "" before the array is indexed.
                val indexRole = if (role in 0..6) role else return ""
                getStringByKeyName(this, roleList[indexRole])
            } else if (actionStatus == ActionStatus.FORWARDED.action) {
                getString(IntResourceIds.statusForwarded)
            } else if (actionStatus == RequestStatus.APPROVED.status) {
                getString(IntResourceIds.statusApproved)
            } else {
                getString(IntResourceIds.correctionStatusDefault)
            }
        } else {
            val indexRole = if (role in 0..6) role else return ""
            getStringByKeyName(this, roleList[indexRole])
        }
    }

    fun Context.loadIconAndColor(name: String): Pair<Drawable, Int> {
        // The same colour is used for the avatar drawable and returned beside it, so the caller
        // can tint related views to match the avatar.
        val avatarText = name.toTitleCase()
        val colorIcon = avatarColor(avatarText, this)
        return Pair(createAvatarDrawable(this, avatarText, colorIcon), colorIcon)
    }

    /**
     * WITNESSSIGN and WITNESS share one icon. Any unmatched type, including an empty string, falls
     * back to the sign icon.
     */
    fun getActionIconRes(actionType: String): Int = when {
        actionType == ActionType.SIGN.type -> DrawableRes.icActionSign
        actionType == ActionType.VIEW.type -> DrawableRes.icActionView
        actionType == ActionType.INPERSONSIGN.type -> DrawableRes.icActionInPersonSign
        actionType == ActionType.WITNESSSIGN.type -> DrawableRes.icActionWitness
        actionType == ActionType.WITNESS.type -> DrawableRes.icActionWitness
        actionType == ActionType.APPROVER.type -> DrawableRes.icActionApprover
        actionType == ActionType.MANAGE.type -> DrawableRes.icActionManage
        else -> DrawableRes.icActionSign
    }

    /**
     * Role numbers follow actionStatusForRole, which maps 2 to in-person sign and 5 to witness.
     * The result may be null, because several branches return a nullable property without a
     * fallback.
     */
    fun getRecipientDisplayName(recipient: RecipientInfo, isFromTemplate: Boolean): String? = if (recipient.role == 2) {
        // From a template, the recipient role is preferred over the name, and email comes last.
        // Outside templates, only the name is used, even when it is null.
        if (isFromTemplate) {
            if (!recipient.recipientRole.isNullOrEmpty()) {
                recipient?.recipientRole
            } else if (!recipient.recipientName.isNullOrEmpty()) {
                recipient?.recipientName
            } else {
                recipient.email
            }
        } else {
            recipient?.recipientName
        }
    } else if (recipient.role == 5) {
        // A witness with neither a role nor an email is labelled by formatting the witness-for
        // name into the witnessForFormat string.
        if (!recipient.recipientRole.isNullOrEmpty()) {
            recipient.recipientRole
        } else if (!recipient.email.isNullOrEmpty()) {
            recipient.email
        } else {
            SignSdkUtil.getInstance().getFormattedString(IntResourceIds.witnessForFormat, recipient?.nameOfWitnessFor.orDefaultString())
        }
    } else if (!recipient?.recipientRole.isNullOrEmpty()) {
        recipient?.recipientRole
    } else {
        recipient.email
    }

    fun isCheckboxGroupValid(recipientField: DomainField): Boolean {
        var checkedCount = 0

        // Only stored values equal to true count as checked, apart from the default-sub-field rule
        // below.
        for (subField in recipientField.subFields) {
            val value = recipientField.fieldValues?.get(subField.subFieldName)
            // A default sub-field without a stored value counts as checked.
            val isEnabled = if (subField.defaultValue) {
                // An explicit false stored for a default sub-field overrides the default and
                // counts as unchecked.
                value.orDefaultBoolean() || value == null
            } else {
                value.orDefaultBoolean()
            }
            if (isEnabled) checkedCount++
        }

        // For example, with three sub-fields, one default with no stored value and one stored as
        // true, checkedCount is 2, so ATLEAST with minValue 2 passes. EXACT needs minValue and
        // maxValue to both equal the count. A RANGE with minValue above maxValue is empty and
        // always fails. An unknown condition type fails.
        return when (recipientField.conditionType) {
            NumberConstraintType.ATLEAST.type -> checkedCount >= recipientField.minValue
            NumberConstraintType.ATMOST.type -> checkedCount <= recipientField.maxValue
            NumberConstraintType.EXACT.type -> checkedCount == recipientField.minValue && checkedCount == recipientField.maxValue
            NumberConstraintType.RANGE.type -> checkedCount in recipientField.minValue..recipientField.maxValue
            else -> false
        }
    }

    fun isCheckboxValid(recipientField: DomainField): Boolean =
        !recipientField.isMandatory || recipientField.isCheckboxTicked || recipientField.fieldValue == "true"

    /**
     * A null field has a null type name, so it reaches the else branch and gives false. In the
     * named branches the field is known to be non-null. Radiogroups are checked through
     * isSubFieldSatisfied.
     */
    fun hasFieldValue(recipientFieldInfo: DomainField?): Boolean = when (recipientFieldInfo?.fieldTypeName) {
        "Attachment" -> recipientFieldInfo.attachmentList.isNotEmpty()
        "Checkboxgroup" -> isCheckboxGroupValid(recipientFieldInfo)
        "Checkbox" -> isCheckboxValid(recipientFieldInfo)
        "Radiogroup" -> isSubFieldSatisfied(recipientFieldInfo)
        else -> {
            !recipientFieldInfo?.resolveFieldValue(null).isNullOrEmpty()
        }
    }

    /**
     * Positions 1 through 7 always show, and any position the table does not list also shows.
     * Position 8, the date field, shows only when mandatory. Position 12, the checkbox, never
     * shows.
     */
    fun shouldShowField(fieldTypePosition: Int, isMandatory: Boolean): Boolean {
        return when (fieldTypePosition) {
            1,
            2,
            3,
            4,
            5,
            6,
            7 -> true
            8 -> isMandatory
            12 -> false
            else -> true
        }
    }
}
