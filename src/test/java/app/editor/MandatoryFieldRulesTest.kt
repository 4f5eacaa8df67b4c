/*
 * Exercises FieldUtils' checks of whether a field counts as filled. hasFieldValue is tried for
 * each field type against an empty and a filled field, and isCheckboxGroupValid is tried against
 * each count constraint. The helpers build bare DomainField instances whose mandatory flag
 * defaults to true. The checkbox-group builder pairs each sub-field with a ticked flag, so every
 * tick count can be read straight from the arguments.
 */
package app.editor

import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the editor uses to tell whether a signer has filled a field before signing. */
class MandatoryFieldRulesTest {

    private fun field(type: String, mandatory: Boolean = true) =
        DomainField(fieldName = "f", fieldTypeName = type, isMandatory = mandatory)

    private fun checkboxGroup(condition: String, min: Int, max: Int, vararg checked: Boolean) =
        field("Checkboxgroup").apply {
            conditionType = condition
            minValue = min
            maxValue = max
            // Sub-fields are named box0, box1 and so on, and fieldValues maps the same names to
            // the given ticks, so the vararg order is the box order.
            subFields = ArrayList(checked.indices.map { DomainSubField(subFieldName = "box$it") })
            fieldValues = HashMap(checked.indices.associate { "box$it" to checked[it] })
        }

    @Test
    fun eachFieldTypeCountsAsFilledByItsOwnValue() {
        assertFalse(FieldUtils.hasFieldValue(field("Textfield")))
        assertTrue(FieldUtils.hasFieldValue(field("Textfield").apply { textValue = "Jane" }))
        // A null field is never treated as filled.
        assertFalse(FieldUtils.hasFieldValue(null))

        assertFalse(FieldUtils.hasFieldValue(field("Attachment")))
        // An attachment field counts as filled once its list holds any entry, even an empty
        // DomainAttachment.
        assertTrue(FieldUtils.hasFieldValue(field("Attachment").apply { attachmentList.add(DomainAttachment()) }))

        // A mandatory checkbox needs a tick; an optional one is always satisfied.
        assertFalse(FieldUtils.hasFieldValue(field("Checkbox")))
        assertTrue(FieldUtils.hasFieldValue(field("Checkbox").apply { fieldValue = "true" }))
        assertTrue(FieldUtils.hasFieldValue(field("Checkbox", mandatory = false)))

        // A mandatory radio group needs a chosen option that names one of its sub-fields.
        val radio = field("Radiogroup").apply {
            subFields = arrayListOf(DomainSubField(subFieldName = "yes"), DomainSubField(subFieldName = "no"))
        }
        assertFalse(FieldUtils.hasFieldValue(radio))
        radio.fieldValue = "maybe"
        assertFalse(FieldUtils.hasFieldValue(radio))
        radio.fieldValue = "no"
        assertTrue(FieldUtils.hasFieldValue(radio))
    }

    @Test
    fun checkboxGroupHonoursItsCountConstraint() {
        // At least 2: two ticks pass, one tick fails.
        assertTrue(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.ATLEAST.type, 2, -1, true, true, false)))
        assertFalse(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.ATLEAST.type, 2, -1, true, false, false)))
        // At most 1 fails with two ticks; exact 2 passes with boxes 0 and 2 ticked and fails with
        // all three.
        assertFalse(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.ATMOST.type, -1, 1, true, true, false)))
        assertTrue(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.EXACT.type, 2, 2, true, false, true)))
        assertFalse(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.EXACT.type, 2, 2, true, true, true)))
        // The range 1 to 2 passes with a single tick and fails with none.
        assertTrue(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.RANGE.type, 1, 2, false, true, false)))
        assertFalse(FieldUtils.isCheckboxGroupValid(checkboxGroup(NumberConstraintType.RANGE.type, 1, 2, false, false, false)))

        // A box ticked by default counts until the signer unticks it.
        val defaulted = checkboxGroup(NumberConstraintType.ATLEAST.type, 1, -1, false).apply {
            subFields = arrayListOf(DomainSubField(subFieldName = "box0", defaultValue = true))
            // With no recorded ticks, box0's default supplies the one tick that meets the minimum
            // of 1.
            fieldValues = null
        }
        assertTrue(FieldUtils.isCheckboxGroupValid(defaulted))
        // A recorded false for box0 outranks its default and leaves zero ticks against a minimum
        // of 1.
        defaulted.fieldValues = hashMapOf("box0" to false)
        assertFalse(FieldUtils.isCheckboxGroupValid(defaulted))
    }
}
