/*
 * Checks which action items EditorMenuItems shows in the editor's menu. The items sit in a "more"
 * submenu, and bindMenuItems finds them by their ids. Each call handles one pair: reject or
 * decline, and approve or finish. The approver flag picks decline and finish for an approver, and
 * reject and approve for anyone else. hideApproveItems hides both actions of the approve pair even
 * after they were shown.
 */
package app.editor

import android.view.View
import android.widget.PopupMenu
import org.robolectric.RuntimeEnvironment
import app.resources.ResourceIds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorMenuItemsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A real platform menu, so visibility set on an item can be read back.
     */
    private val menu = PopupMenu(context, View(context)).menu
    /**
     * All four items are added inside the submenu, not the top menu, so binding must find them
     * there.
     */
    private val more = menu.addSubMenu(0, ResourceIds.menuMore, 0, "more")
    private val approve = more.add(0, ResourceIds.menuApprove, 0, "approve")
    private val finish = more.add(0, ResourceIds.menuFinish, 0, "finish")
    private val reject = more.add(0, ResourceIds.menuReject, 0, "reject")
    private val decline = more.add(0, ResourceIds.menuDecline, 0, "decline")
    /**
     * Bound once per test instance, after the menu and its items exist.
     */
    private val items = EditorMenuItems().apply { bindMenuItems(menu) }

    @Test
    fun approverSeesDeclineAndFinishSignerSeesRejectAndApprove() {
        items.setRejectDeclineVisible(show = true, isApproverAction = true)
        items.setApproveFinishVisible(show = true, isApproverAction = true)
        // Showing for an approver turns on only decline and finish; the other action of each pair
        // stays hidden.
        assertTrue(decline.isVisible && finish.isVisible)
        assertFalse(reject.isVisible || approve.isVisible)

        items.setRejectDeclineVisible(show = true, isApproverAction = false)
        items.setApproveFinishVisible(show = true, isApproverAction = false)
        assertTrue(reject.isVisible && approve.isVisible)
        // The same calls for a non-approver swap each pair, hiding decline and finish again.
        assertFalse(decline.isVisible || finish.isVisible)
    }

    @Test
    fun hidingClearsBothActionsOfEachPair() {
        items.setRejectDeclineVisible(show = false, isApproverAction = false)
        items.setApproveFinishVisible(show = true, isApproverAction = true)
        items.hideApproveItems()
        // With reject and decline already hidden, hideApproveItems also hides approve and finish,
        // which had just been shown.
        assertFalse(reject.isVisible || decline.isVisible || approve.isVisible || finish.isVisible)
    }
}
