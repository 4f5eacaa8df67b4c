/*
 * Builds the bottom sheet dialog for this fragment and its subclasses, choosing
 * ExpandedBottomSheetDialog when SignSdkUtil reports a tablet and the nested SheetDialog
 * otherwise. Subclasses that return true from isFullScreen get the sheet expanded as soon as it is
 * shown. The fragment keeps one back-press callback that is removed and re-added on each resume.
 * When pressed, the callback takes itself out and passes the back press on to the activity's
 * dispatcher. Subclasses can call listenForKeyboard to raise the sheet's peek height while the
 * on-screen keyboard covers part of the window.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback

import app.res.ViewIds
import app.resources.ResourceIdsB
import app.screen.ExpandedBottomSheetDialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.sign.sdk.extension.DefinedEventMediator
import com.zoho.sign.sdk.util.SignSdkUtil

/**
 * Base bottom sheet fragment. Uses [ExpandedBottomSheetDialog] on tablets and [SheetDialog] otherwise.
 */
open class BottomSheetFragment : BottomSheetDialogFragment() {

    internal val sdkUtil = SignSdkUtil.getInstance()

    protected class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

    fun registerMediator(definedEventMediator: DefinedEventMediator){
        SignSdkUtil.getInstance().clientCallback.registerEventMediator(definedEventMediator)
    }

    fun getSdkUtil() : SignSdkUtil = sdkUtil

    open fun isFullScreen() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = ResourceIdsB.bottomSheetAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = if (sdkUtil.isTablet) ExpandedBottomSheetDialog(requireContext(), theme) else SheetDialog(requireContext(), theme)
        if (isFullScreen()) {
            dialog.setOnShowListener { expandSheet(it) }
        }
        dialog.window?.attributes?.windowAnimations = ResourceIdsB.bottomSheetAnimation
        return dialog
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }
    /**
     * Removing before adding keeps this callback registered only once, however often the fragment
     * resumes; passing this fragment as owner ties the registration to its lifecycle.
     */
    override fun onResume() {
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        super.onResume()
    }




    private val backCallback = object : OnBackPressedCallback(true) {
        // Removing itself first means the re-dispatched back press goes to the next callback or
        // the activity's default handling instead of looping back here.
        override fun handleOnBackPressed() {
            remove()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The listener runs on every global layout of the view's tree, so the peek height is
     * recomputed each time the keyboard opens or the layout changes.
     */
    fun listenForKeyboard(view : View){
        val activityRootView : View = view.rootView

        val onGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener  = ViewTreeObserver.OnGlobalLayoutListener {
            adjustSheetHeight(activityRootView, view)
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    companion object {
        private fun adjustSheetHeight(rootView : View, view: View) {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            // The keyboard height is taken as the part of the root view below the visible display
            // frame.
            val keypadHeight = screenHeight - rect.bottom

            // The 15% threshold separates a keyboard from small insets: with a 2000 px root and a
            // visible bottom of 1200, keypadHeight is 800, which exceeds 300, so the peek height
            // becomes 1200.
            if (keypadHeight > screenHeight * 0.15) {
                // Keyboard is visible
                val sheetView = view.parent as View
                val behavior = BottomSheetBehavior.from(sheetView)
                val targetHeight = screenHeight - keypadHeight // keep visible area
                behavior.setPeekHeight(targetHeight)
            }
        }

        private fun expandSheet(dialog : DialogInterface) {
            // The cast requires the shown dialog to be a BottomSheetDialog; if the sheet view is
            // not found by its id, nothing is expanded.
            val bottomSheetDialog = (dialog as BottomSheetDialog)
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(ViewIds.bottomSheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
