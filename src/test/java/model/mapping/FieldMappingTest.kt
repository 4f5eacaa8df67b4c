package model.mapping

import app.resources.DrawableRes
import app.resources.IntResourceIds
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server's field types become the editor's field list: known types only, in position order. */
@RunWith(RobolectricTestRunner::class)
class FieldMappingTest {

    @Test
    fun fieldTypesBecomeAnOrderedFieldListAndBack() {
        val context = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(context)
        val models = listOf(
            DomainFieldType("t-date", "datefield", true, "Date"),
            DomainFieldType("t-sign", "image", false, "Signature"),
            DomainFieldType("t-odd", "text", false, "Hologram"),
            DomainFieldType("t-check", "check", false, "Checkbox"),
        ).toFieldModels()

        assertEquals(listOf("Signature", "Date", "Checkbox"), models.map { it.fieldTypeName })
        assertEquals(listOf(1, 8, 12), models.map { it.fieldTypePosition })
        assertEquals(context.getString(IntResourceIds.fieldLabelSignature), models[0].fieldName)
        assertEquals(DrawableRes.icFieldTypeDate, models[1].fieldDrawableResource)
        // The flag carries whether the field is shown: a date only when mandatory, a checkbox never.
        assertTrue(models[0].isMandatory && models[1].isMandatory)
        assertFalse(models[2].isMandatory)

        val field = models[1].toDomainField()
        assertEquals("Date", field.fieldTypeName)
        assertEquals("datefield", field.fieldCategory)
        assertEquals(context.getString(IntResourceIds.fieldLabelDate), field.fieldName)
        assertTrue(field.isMandatory)
    }
}
