/*
 * Checks how FieldSettingsViewModel turns edited settings into a field's text properties and
 * validations. The test sets font, colour, size and layout widths on the view model, then calls
 * createTextFieldProperty for a text field and for a checkbox. A checkbox gets no styling even
 * when every flag is set. createValidation returns no pattern for EMAIL and refuses CUSTOM without
 * one.
 */
package app.document.download

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Editing a field's properties: the settings screen's view model turns the chosen font,
 * size, colour and flags into the field's text properties, and a custom validation needs a
 * pattern.
 */
@RunWith(RobolectricTestRunner::class)
class FieldSettingsViewModelTest {

    @Test
    fun editedSettingsBecomeTheFieldsProperties() {
        val context = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(context)
        val viewModel = FieldSettingsViewModel()
        // Both widths are set to 600 before any property is created.
        viewModel.viewPagerWidth = 600
        viewModel.imagePointWidth = 600
        viewModel.fontData.value = "Roboto"
        viewModel.fontColorHex = "#1A2B3C"
        viewModel.fontSize = 4f
        // A size of 4 reads back as 8, so sizes below 8 are raised to 8.
        assertEquals(8f, viewModel.fontSize)
        viewModel.fontSize = 14f

        val text = viewModel.createTextFieldProperty(context.resources, "Textfield", true, false, true, false, true, 40)
        assertEquals("Roboto", text.font)
        // The colour is stored without its leading '#'.
        assertEquals("1A2B3C", text.fontColor)
        assertEquals(14f, text.fontSize)
        assertTrue(text.isBold && text.isReadOnly && text.isFixedHeight)
        assertFalse(text.isItalic || text.isFixedWidth)
        // The last argument, 40, becomes the field's maximum length.
        assertEquals(40, text.maxFieldLength)

        val checkbox = viewModel.createTextFieldProperty(context.resources, "Checkbox", true, true, true, true, true, 40)
        assertTrue(checkbox.isReadOnly)
        assertFalse(checkbox.isBold)
        // A checkbox keeps read-only but gets no bold, and its font size is -1 even though 14 is
        // set.
        assertEquals(-1f, checkbox.fontSize)

        assertNull(viewModel.createValidation("EMAIL").validationRegex)
        try {
            viewModel.createValidation("CUSTOM")
            fail("a custom validation without a pattern must be refused")
        } catch (e: ZSSDKFailureException) {
            // The refusal is a ZSSDKFailureException with error code 19.
            assertEquals(19, e.errorCode)
        }
    }
}
