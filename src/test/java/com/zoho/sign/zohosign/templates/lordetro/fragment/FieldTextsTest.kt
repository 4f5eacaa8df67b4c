package com.zoho.sign.zohosign.templates.lordetro.fragment

import app.documents.fields.DocumentFieldType
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.util.DateFormats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The quick-send form labels a check-box group with the rule its condition type names, with its
 * limits, and gives
 * a custom date without a format the default date pattern.
 */
@RunWith(RobolectricTestRunner::class)
class FieldTextsTest {

    private fun group(condition: String?) =
        DomainField(fieldName = "G", fieldTypeName = "Checkboxgroup", conditionType = condition, minValue = 1, maxValue = 3)

    @Test
    fun checkboxGroupHelperTextFollowsTheConditionType() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.range_condition_text, "1", "3"), getConditionText(context, group("RANGE")))
        assertEquals(context.getString(R.string.exact_condition_text, "1"), getConditionText(context, group("EXACT")))
        assertEquals(context.getString(R.string.at_least_condition_text, "1"), getConditionText(context, group("ATLEAST")))
        // ATMOST and anything unknown, including no condition, read as an upper limit.
        assertEquals(context.getString(R.string.at_most_condition_text, "3"), getConditionText(context, group("ATMOST")))
        assertEquals(context.getString(R.string.at_most_condition_text, "3"), getConditionText(context, group(null)))
    }

    @Test
    fun customDateWithoutFormatTakesTheDefaultPattern() {
        assertEquals(DateFormats.pattern, resolveText(null, DocumentFieldType.CUSTOMDATE))
        // A given format is kept as it is, even an empty one.
        assertEquals("dd/MM/yyyy", resolveText("dd/MM/yyyy", DocumentFieldType.CUSTOMDATE))
        assertEquals("", resolveText("", DocumentFieldType.CUSTOMDATE))
    }
}
