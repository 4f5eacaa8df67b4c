package app.settings2

import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.ActionType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionDiffCallbackTest {

    private val callback = ActionAdapter.ActionDiffCallback()

    @Test
    fun rowsMatchByActionTypeAndRedrawWhenSelectionChanges() {
        val sign = DomainActionType(ActionType.SIGN, "Sign", 0, isSelected = false)
        val signSelected = sign.copy(isSelected = true)
        val view = DomainActionType(ActionType.VIEW, "View", 0)

        // Same action type: the same row, but a toggled selection must be redrawn.
        assertTrue(callback.areItemsTheSame(sign, signSelected))
        assertFalse(callback.areContentsTheSame(sign, signSelected))
        assertTrue(callback.areContentsTheSame(sign, sign.copy()))
        // Another action type is another row.
        assertFalse(callback.areItemsTheSame(sign, view))
    }
}
