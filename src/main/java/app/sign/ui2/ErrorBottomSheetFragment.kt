/*
 * Shows errors and keyboard-aware layout in a bottom-sheet dialog fragment that subclasses extend
 * through open hooks. onCreateDialog picks the dialog type by device and can force the sheet fully
 * open when shown. handleFailureResponse sends a SignException to a toast, a subclass hook or an
 * alert dialog, or ends with onDismissed when a logout is required. A back-press callback is
 * registered in onResume and removed in onDestroyView.
 */
package app.sign.ui2

import android.content.Context
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import app.res.ViewIds
import app.resources.IntResourceIds
import app.resources2.ResIdsSecondary
import app.screen.ExpandedBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

open class ErrorBottomSheetFragment: BottomSheetDialogFragment() {

    val utilManager = AppUtils.getInstance()
    /**
     * On a back press it first removes itself, then re-dispatches to the activity, so the next
     * callback or the default handling runs instead of this one again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            remove()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = ResIdsSecondary.dialogAnimationStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = theme
        val dialog = if (utilManager.isTablet()) ExpandedBottomSheetDialog(
            requireContext(),
            theme
        ) else ThemedBottomSheetDialog(requireContext(), theme)
        // The listener is set only when the subclass opts in; otherwise the sheet opens in its
        // default state.
        if (shouldExpandOnShow()) {
            dialog.setOnShowListener { expandSheet(it) }
        }
        dialog.window?.attributes?.windowAnimations = ResIdsSecondary.dialogAnimationStyle
        return dialog
    }

    open fun onDismissed() {
        //default implementation
    }

    open fun shouldExpandOnShow(): Boolean {
        return false
    }

    /**
     * If the sheet frame is not found, the state is left unchanged.
     */
    private fun expandSheet(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).findViewById<FrameLayout>(ViewIds.bottomSheetFrame)?.let { sheet ->
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun observeKeyboard(sheetView: View) {
        val root = sheetView.rootView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            adjustSheetForKeyboard(root, sheetView)
        }
        // The listener is never removed here, so it fires on every layout pass of the sheet's
        // tree.
        sheetView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun adjustSheetForKeyboard(root: View, sheet: View) {
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        // Example: root height 2000 and visible bottom 1400 give 600, above 2000 × 0.15 = 300, so
        // the peek height becomes 1400. A bottom of 1900 gives 100 and changes nothing.
        val keypadHeight = root.height - rect.bottom
        if (keypadHeight > root.height * 0.15) {
            val bottomSheet = sheet.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = (root.height - keypadHeight)
        }
    }

    fun handleFailureResponse(zsFailureException: SignException, specificErrorMessage: String? = null) {
        val errorMessage = utilManager.getErrorMessage(zsFailureException, specificErrorMessage)
        val errorCode = zsFailureException.errorCode
        // The logout case is checked first and returns early, so the toast or dialog routing below
        // never runs for it. Its toast is skipped when the message equals the user_cancelled
        // message.
        if (zsFailureException.haveToLogout) {
            if (errorMessage != ErrorCode.user_cancelled.message)
                requireContext().showToast(errorMessage)
            onDismissed()
            return
        }

        if (zsFailureException.showAsToast) {
            requireContext().showToast(errorMessage)
        } else {
            when (errorCode) {
                // Only these three codes go to the subclass hook; every other code shows the
                // generic alert dialog.
                8004, 3001, 12007 -> {
                    onSpecificError(errorCode, errorMessage)
                }
                else -> {
                    AlertDialogHelper.showDialog(
                        title = getString(IntResourceIds.errorDialogTitle),
                        message = errorMessage,
                        fragmentManager = childFragmentManager
                    )
                }
            }
        }
    }

    open fun onSpecificError(errorCode: Int, errorMessage: String) {
    }

    internal class ThemedBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme)

    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        // Passing this fragment as the lifecycle owner ties the callback to the fragment's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        super.onResume()
    }
}
