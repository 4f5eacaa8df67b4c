/*
 * Converts a network formula tree into either the domain tree or the database tree, and defines
 * the mutable model of a field placed on a document page. Both converters walk the same four node
 * kinds recursively, converting operands and call arguments before building the parent node.
 * DomainField gathers position, size, value, payment, validation and visibility data. Its equality
 * and hash cover a chosen subset of those properties. Its update methods rebuild the text
 * properties from a JSON string or store float geometry as doubles.
 */
package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.network.datatransferobject.NetworkBinaryExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkCallExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkFormulaRules
import com.zoho.sign.sdk.network.datatransferobject.NetworkIdentifier
import com.zoho.sign.sdk.network.datatransferobject.NetworkLiteral

import mapping.DatabaseBinaryExpression
import mapping.DatabaseCallExpression
import mapping.DatabaseExpression
import mapping.DatabaseIdentifier
import mapping.DatabaseLiteral
import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.blankToNull
import java.util.Date
import org.json.JSONObject

/**
 * Has no else branch, so these four node kinds must be every subtype of NetworkFormulaRules. For a
 * call such as SUM(a, 1), the callee a-like identifier SUM becomes a DomainIdentifier and each
 * argument is converted in turn. The callee must be a NetworkIdentifier, or the cast throws
 * ClassCastException.
 */
fun NetworkFormulaRules.toDomain(): DomainFormulaRules{
    return when (this) {
        is NetworkBinaryExpression -> DomainBinaryExpression(
            this.left.toDomain(),
            this.right.toDomain(),
            this.operator,
            this.type
        )
        is NetworkCallExpression -> DomainCallExpression(
            this.callee.toDomain() as DomainIdentifier,
            this.arguments.map {
                // Arguments keep their order, and each one may itself be a call or binary
                // expression nested to any depth.
                it.toDomain()
            },
            this.type
        )
        is NetworkIdentifier -> DomainIdentifier(
            this.name,
            this.type
        )
        is NetworkLiteral -> DomainLiteral(
            this.value,
            this.raw,
            this.type
        )
    }
}

fun NetworkFormulaRules.toDatabase(): DatabaseExpression{
    return when (this) {
        is NetworkBinaryExpression -> DatabaseBinaryExpression(
            this.left.toDatabase(),
            this.right.toDatabase(),
            this.operator,
            this.type
        )
        is NetworkCallExpression -> DatabaseCallExpression(
            this.callee.toDatabase() as DatabaseIdentifier,
            this.arguments.map {
                it.toDatabase()
            },
            this.type
        )
        is NetworkIdentifier -> DatabaseIdentifier(
            this.name,
            this.type
        )
        is NetworkLiteral -> DatabaseLiteral(
            this.value,
            this.raw,
            this.type
        )
    }
}

/**
 * fieldName and fieldTypeName have no default and must always be given. fieldPosId, minValue and
 * maxValue start at -1, and uploadStatus starts as "selected". textValue, dateValue,
 * attachmentList, triggeredFieldIds, associatedFields and deletedSubFieldList play no part in
 * equality or hashing.
 */
@Keep
data class DomainField(

    var fieldId: String = "",
    var fieldTypeId: String? = null,
    var fieldPosId: Int = -1,
    var documentId: String? = null,
    var actionId: String? = null,
    var orgId: String? = null,
    var fieldName: String,
    var fieldTypeName: String,
    var fieldCategory: String? = null,
    var fieldLabel: String? = null,
    var fieldDescription: String? = null,
    var fieldValue: String? = null,
    var defaultValue: String? = null,
    var dateFormat: String? = null,
    var nameFormat: String? = null,
    var textValue: String? = null,
    var dateValue: String? = null,
    var formulaDateValue: Date? = null,
    var xValue: Double = 0.0,
    var yValue: Double = 0.0,
    var xCoordinate: Double = 0.0,
    var yCoordinate: Double = 0.0,
    var width: Double = 0.0,
    var height: Double = 0.0,
    var pageNumber: Int = 0,
    var absoluteWidth: Double = 0.0,
    var absoluteHeight: Double = 0.0,
    var descriptionToolTip: String? = null,

    var imagePath: String = "",
    var uploadStatus: String = "selected",

    var isMandatory: Boolean = false,
    var isReadOnly: Boolean = false,
    var isDraggable: Boolean = false,
    var isResizable: Boolean = false,
    var isDeleted: Boolean = false,
    var isPaid: Boolean = false,
    var isCompleted: Boolean = false,
    var isCheckboxTicked: Boolean = false,

    var textFieldProperty: DomainTextFieldProperty? = null,
    var validation: DomainValidation? = null,
    var visibilityCriteria: DomainVisibilityCriteria? = null,
    var formulaRules: DomainFormulaRules? = null,

    var dropdownValues: ArrayList<DomainDropDownValue> = arrayListOf(),
    var subFields: ArrayList<DomainSubField> = arrayListOf(),
    var deletedSubFieldList: ArrayList<DomainSubField> = arrayListOf(),
    var attachmentList: ArrayList<DomainAttachment> = arrayListOf(),

    var triggeredFieldIds: ArrayList<String> = arrayListOf(),
    var associatedFields: ArrayList<String> = arrayListOf(),
    var fieldValues: HashMap<String, Boolean>? = null,

    var amount: Double = 0.0,
    var currencyCode: String? = null,
    var paymentOwnerId: String? = null,
    var paymentFormId: String? = null,

    var conditionType: String? = null,

    var minValue : Int = -1,
    var maxValue : Int = -1,
    var reason: String? = null

) {

    // Only appends, with no duplicate check. The subfield is not removed from subFields, so
    // callers keep both lists in step themselves.
    fun addDeletedSubField(subField: DomainSubField) {
        deletedSubFieldList.add(subField)
    }

    // Equality covers a subset of properties; state such as isDeleted, isCompleted or formulaRules is ignored.
    override fun equals(other: Any?): Boolean {
        // Every compared property is a var. A field changed after being put into a HashSet, or
        // used as a HashMap key, can no longer be found under its old hash.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DomainField
        if (fieldId != other.fieldId) return false
        if (fieldTypeId != other.fieldTypeId) return false
        if (fieldName != other.fieldName) return false
        if (fieldTypeName != other.fieldTypeName) return false
        if (fieldCategory != other.fieldCategory) return false
        if (fieldLabel != other.fieldLabel) return false
        if (documentId != other.documentId) return false
        if (actionId != other.actionId) return false
        if (isMandatory != other.isMandatory) return false
        if (pageNumber != other.pageNumber) return false
        if (xValue != other.xValue) return false
        if (yValue != other.yValue) return false
        if (xCoordinate != other.xCoordinate) return false
        if (yCoordinate != other.yCoordinate) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (absoluteWidth != other.absoluteWidth) return false
        if (absoluteHeight != other.absoluteHeight) return false
        if (descriptionToolTip != other.descriptionToolTip) return false
        if (defaultValue != other.defaultValue) return false
        if (isReadOnly != other.isReadOnly) return false
        if (fieldValue != other.fieldValue) return false
        if (dateFormat != other.dateFormat) return false
        if (nameFormat != other.nameFormat) return false
        if (amount != other.amount) return false
        if (paymentFormId != other.paymentFormId) return false
        if (paymentOwnerId != other.paymentOwnerId) return false
        if (isPaid != other.isPaid) return false
        if (isDraggable != other.isDraggable) return false
        if (isResizable != other.isResizable) return false
        if (textFieldProperty != other.textFieldProperty) return false
        // ArrayList equality is positional and calls each element's equals. The same dropdown
        // options in a different order make two fields unequal, while options differing only in
        // defaultValue still match.
        if (dropdownValues != other.dropdownValues) return false
        if (subFields != other.subFields) return false
        if (reason != other.reason) return false
        if (currencyCode != other.currencyCode) return false
        if (orgId != other.orgId) return false
        if (visibilityCriteria != other.visibilityCriteria) return false
        if (conditionType != other.conditionType) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        if (fieldValues != other.fieldValues) return false
        return validation == other.validation
    }

    // Hashes the same properties equals compares, with validation placed before reason instead of
    // last. The order only changes the resulting number, not its agreement with equals. Nullable
    // properties contribute 0 when null.
    override fun hashCode(): Int {
        var result = fieldId.hashCode()
        result = 31 * result + (fieldTypeId?.hashCode() ?: 0)
        result = 31 * result + fieldName.hashCode()
        result = 31 * result + fieldTypeName.hashCode()
        result = 31 * result + (fieldCategory?.hashCode() ?: 0)
        result = 31 * result + (fieldLabel?.hashCode() ?: 0)
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + isMandatory.hashCode()
        result = 31 * result + pageNumber
        result = 31 * result + xValue.hashCode()
        result = 31 * result + yValue.hashCode()
        result = 31 * result + xCoordinate.hashCode()
        result = 31 * result + yCoordinate.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + absoluteWidth.hashCode()
        result = 31 * result + absoluteHeight.hashCode()
        result = 31 * result + (descriptionToolTip?.hashCode() ?: 0)
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + isReadOnly.hashCode()
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + (dateFormat?.hashCode() ?: 0)
        result = 31 * result + (nameFormat?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (paymentFormId?.hashCode() ?: 0)
        result = 31 * result + (paymentOwnerId?.hashCode() ?: 0)
        result = 31 * result + isPaid.hashCode()
        result = 31 * result + isDraggable.hashCode()
        result = 31 * result + isResizable.hashCode()
        result = 31 * result + (textFieldProperty?.hashCode() ?: 0)
        // Uses each DomainDropDownValue's own hashCode, so an option's defaultValue does not
        // affect this hash either.
        result = 31 * result + dropdownValues.hashCode()
        result = 31 * result + subFields.hashCode()
        result = 31 * result + (validation?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (orgId?.hashCode() ?: 0)
        result = 31 * result + (visibilityCriteria?.hashCode() ?: 0)
        result = 31 * result + (conditionType?.hashCode() ?: 0)
        result = 31 * result + minValue
        result = 31 * result + maxValue
        result = 31 * result + (fieldValues?.hashCode() ?: 0)
        return result
    }

    // A null visibilityCriteria counts as shown and enabled. The == true checks also treat a null
    // flag as false, so the result is true only when a flag is actually set.
    fun isHiddenOrDisabled(): Boolean {
        return visibilityCriteria?.isHidden == true || visibilityCriteria?.isDisabled == true
    }

    // Builds a new DomainTextFieldProperty rather than merging into the current one, so any
    // property not read here goes back to its class default. Each missing key falls back to the
    // default given in its opt call. A string that is not a JSON object makes the JSONObject
    // constructor throw JSONException.
    fun updateFieldProps(fieldPropsString: String) {

        val fieldProperties = JSONObject(fieldPropsString)
        textFieldProperty = DomainTextFieldProperty().apply {
            isItalic = fieldProperties.optBoolean("is_italic", false)
            // optString returns an empty string for a missing key, and that result passes through
            // blankToNull.
            fontColor = fieldProperties.optString("font_color").blankToNull()
            // Read as a string, then parsed: a missing key gives -1.0f, and a JSON number 12 comes
            // back from optString as "12" and parses to 12.0f. A non-numeric value such as "large"
            // makes toFloat throw NumberFormatException.
            fontSize = fieldProperties.optString("font_size", "-1.0").toFloat()
            isReadOnly = fieldProperties.optBoolean("is_read_only", false)
            isBold = fieldProperties.optBoolean("is_bold", false)
            font = fieldProperties.optString("font", "Roboto")
            fieldName = fieldProperties.optString("field_name", "")
            fieldType = fieldProperties.optString("field_type", "")
            isFixedHeight = fieldProperties.optBoolean("is_fixed_height", false)
            isFixedWidth = fieldProperties.optBoolean("is_fixed_width", false)
            // A missing max_field_length gives 0.
            maxFieldLength = fieldProperties.optInt("max_field_length", 0)
        }
    }

    // This and the three setters below widen a Float to the stored Double. The stored value keeps
    // the float's rounding: 12.3f becomes 12.300000190734863, so it will not equal a field whose
    // value was parsed as 12.3 directly. All four values take part in equals and hashCode, so
    // moving or resizing a field changes its equality.
    fun updateHeight(height: Float) {
        this.height = height.toDouble()
    }

    fun updateWidth(width: Float) {
        this.width = width.toDouble()
    }

    fun updateXValue(xValue: Float) {
        this.xValue = xValue.toDouble()
    }

    fun updateYValue(yValue: Float) {
        this.yValue = yValue.toDouble()
    }
}
