/*
 * Checks under Robolectric, with the English qualifier, that integer resource ids held as
 * constants in holder objects still resolve. Two are checked by their entry names, and a chip
 * drawable is built from a third after the holder's theme is applied.
 */
package app.resources2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.resources.IntResourceIds
import app.resources.ResourceIdsC
import com.google.android.material.chip.ChipDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class PinnedResourceIdsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun numericHolderFieldsResolveToTheirPinnedResources() {
        // Numbers kept from the holders must still name the resources the code reads through them.
        assertEquals("res_id_lower_z", context.resources.getResourceEntryName(ResIdsPrimary.resIdLowerZ))
        assertEquals("res_lower_t", context.resources.getResourceEntryName(IntResourceIds.resLowerT))
        // ChipDrawable.createFromResource inflates with the context's theme, so the theme is set
        // first.
        context.setTheme(ResIdsSecondary.AppTheme)
        assertNotNull(ChipDrawable.createFromResource(context, ResourceIdsC.resIdSingle))
    }
}
