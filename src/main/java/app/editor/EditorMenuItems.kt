/*
 * Holds references to the editor's options-menu items so other code can change their visibility
 * without looking each item up by id. bindMenuItems must run first. Until it does, and for any id
 * it does not find, the fields stay null and every visibility call on them is skipped through the
 * safe calls. The hide methods and the two pair setters only change isVisible on the stored items.
 */
package app.editor

import android.view.Menu
import android.view.MenuItem
import androidx.core.view.forEach
import app.resources.ResourceIds

class EditorMenuItems {

    /**
     * Only bindMenuItems sets these fields. Readers get null for any item that was never bound.
     */
    var toolbarMenuItem: MenuItem? = null
        private set
    var shareMenuItem: MenuItem? = null
        private set
    var remindMenuItem: MenuItem? = null
        private set
    var addRecipientMenuItem: MenuItem? = null
        private set
    var moreMenuItem: MenuItem? = null
        private set
    var previewMenuItem: MenuItem? = null
        private set
    var signMenuItem: MenuItem? = null
        private set
    var cancelMenuItem: MenuItem? = null
        private set
    var undoMenuItem: MenuItem? = null
        private set
    var approveMenuItem: MenuItem? = null
        private set
    /**
     * Reject, finish and decline are shown by the methods below, which keep each pair down to at
     * most one visible item; the presenters only hide or restore them after a request.
     */
    var rejectMenuItem: MenuItem? = null
        private set
    var finishMenuItem: MenuItem? = null
        private set
    var declineMenuItem: MenuItem? = null
        private set
    var viewMenuItem: MenuItem? = null
        private set
    var editMenuItem: MenuItem? = null
        private set
    var forwardMenuItem: MenuItem? = null
        private set
    var recallMenuItem: MenuItem? = null
        private set
    var witnessMenuItem: MenuItem? = null
        private set

    /**
     * Matches the top-level items first, then the more item's submenu. Fields are not cleared
     * before matching, so an id missing from this menu keeps the item stored by an earlier call.
     * Ids not listed here are ignored.
     */
    fun bindMenuItems(
        menu: Menu
    ) {

        menu.forEach { menuItem ->

            when (menuItem.itemId) {
                ResourceIds.menuToolbar -> toolbarMenuItem = menuItem
                ResourceIds.menuUndo -> undoMenuItem = menuItem
                ResourceIds.menuShare -> shareMenuItem = menuItem
                ResourceIds.menuRemind ->
                    remindMenuItem = menuItem

                ResourceIds.menuAddRecipient ->
                    addRecipientMenuItem = menuItem

                ResourceIds.menuMore ->
                    moreMenuItem = menuItem

                ResourceIds.menuPreview ->
                    previewMenuItem = menuItem

                ResourceIds.menuSign ->
                    signMenuItem = menuItem

                ResourceIds.menuCancel ->
                    cancelMenuItem = menuItem
            }
        }

        // Approve through witness are looked up only inside the more item's submenu. If no more
        // item is bound, or it has no submenu, these nine fields keep their earlier values.
        moreMenuItem?.subMenu?.let { subMenu ->

            subMenu.forEach { menuItem ->

                when (menuItem.itemId) {
                    ResourceIds.menuApprove -> approveMenuItem = menuItem
                    ResourceIds.menuReject -> rejectMenuItem = menuItem
                    ResourceIds.menuFinish -> finishMenuItem = menuItem
                    ResourceIds.menuDecline -> declineMenuItem = menuItem
                    ResourceIds.menuView -> viewMenuItem = menuItem
                    ResourceIds.menuEdit -> editMenuItem = menuItem
                    ResourceIds.menuForward -> forwardMenuItem = menuItem
                    ResourceIds.menuRecall -> recallMenuItem = menuItem
                    ResourceIds.menuWitness -> witnessMenuItem = menuItem
                }
            }
        }
    }

    /**
     * Hides every item that bindMenuItems stores, starting with the four approve-related ones
     * through hideApproveItems.
     */
    fun hideAllItems() {

        hideApproveItems()

        viewMenuItem?.isVisible = false
        editMenuItem?.isVisible = false
        forwardMenuItem?.isVisible = false
        recallMenuItem?.isVisible = false
        witnessMenuItem?.isVisible = false

        toolbarMenuItem?.isVisible = false
        shareMenuItem?.isVisible = false
        remindMenuItem?.isVisible = false

        addRecipientMenuItem?.isVisible = false

        moreMenuItem?.isVisible = false

        previewMenuItem?.isVisible = false
        signMenuItem?.isVisible = false
        cancelMenuItem?.isVisible = false
        undoMenuItem?.isVisible = false
    }

    /**
     * Hides approve, finish, reject and decline, and does not choose which item of each pair comes
     * back later.
     */
    fun hideApproveItems() {

        approveMenuItem?.isVisible = false

        finishMenuItem?.isVisible = false

        rejectMenuItem?.isVisible = false
        declineMenuItem?.isVisible = false
    }

    fun setRejectDeclineVisible(
        show: Boolean,
        isApproverAction: Boolean
    ) {

        // Both items are hidden first, so a call leaves at most one of the pair visible. For
        // example, show true with isApproverAction true leaves decline visible and reject hidden,
        // and show false leaves neither visible.
        rejectMenuItem?.isVisible = false
        declineMenuItem?.isVisible = false

        if (!show) return

        if (isApproverAction) {
            declineMenuItem?.isVisible = true
        } else {
            rejectMenuItem?.isVisible = true
        }
    }

    fun setApproveFinishVisible(
        show: Boolean,
        isApproverAction: Boolean
    ) {

        // Follows the same scheme as the reject and decline pair. An approver action gets finish,
        // any other action gets approve, and show false hides both.
        approveMenuItem?.isVisible = false
        finishMenuItem?.isVisible = false

        if (!show) return

        if (isApproverAction) {
            finishMenuItem?.isVisible = true
        } else {
            approveMenuItem?.isVisible = true
        }
    }

    /** The draft's save item; the presenters hide it while a field uploads. */
    var saveItem: MenuItem? = null
        private set
}
