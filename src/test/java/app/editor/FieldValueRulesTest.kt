/*
 * Checks two string helpers the editor applies to field values: which of a field's date, text and
 * plain values is shown, with a given default when all are absent, and that a date string is
 * accepted only in a given pattern.
 */
package app.editor

import com.zoho.sign.sdk.network.domainmodel.DomainField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FieldValueRulesTest {

    /**
     * Builds a text field that sets only the three values the precedence rule reads; every other
     * property keeps its default.
     */
    private fun field(fieldValue: String? = null, textValue: String? = null, dateValue: String? = null) =
        DomainField(fieldName = "f", fieldTypeName = "Textfield", fieldValue = fieldValue, textValue = textValue, dateValue = dateValue)

    @Test
    fun fieldValueTakesDateThenTextThenValueThenDefault() {
        assertEquals("01/02/2025", field("v", "t", "01/02/2025").resolveFieldValue("d"))
        // An empty date string is passed over just like a null one, so the text value wins here.
        assertEquals("t", field("v", "t", "").resolveFieldValue("d"))
        assertEquals("v", field("v", "", null).resolveFieldValue("d"))
        assertEquals("d", field().resolveFieldValue("d"))
        // A boolean literal typed in the text is replaced by the field's own value; other text stays.
        assertEquals("t", "true".textOrFieldValue(field(textValue = "t")))
        // Only the lowercase literal is replaced, so "True" stays exactly as typed.
        assertEquals("True", "True".textOrFieldValue(field(textValue = "t")))
    }

    @Test
    fun dateIsValidOnlyInItsFormat() {
        assertTrue("31/12/2024".isValidDate("dd/MM/yyyy"))
        assertFalse("2024-12-31".isValidDate("dd/MM/yyyy"))
        assertFalse("31/13/2024".isValidDate("dd/MM/yyyy"))
        assertFalse(" ".isValidDate("dd/MM/yyyy"))
    }
}
