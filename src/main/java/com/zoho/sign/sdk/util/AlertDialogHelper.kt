/*
 * Shows alert dialogs through AlertDialogFragment, taking any omitted title or button label from
 * string resources of the shared SignSdkUtil instance. Most entry points funnel into showDialog,
 * which folds separate positive and negative lambdas into the single DialogListener callback the
 * fragment expects. showDialogWithCallback and the callback overload of showAlertDialog instead
 * pass a caller-supplied callback straight to the fragment. Each call needs a FragmentManager to
 * show the fragment.
 */
package com.zoho.sign.sdk.util

import androidx.fragment.app.FragmentManager
import app.resources.IntResourceIds
import resources.StyleIds
import com.zoho.sign.sdk.extension.toDisplayText
import dialogs.AlertDialogFragment

object AlertDialogHelper {

    /**
     * Taken once, when the object is first used; default arguments below read their strings from
     * it on each call.
     */
    private val sdk: SignSdkUtil = SignSdkUtil.getInstance()

    fun showDialog(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        positiveButtonText: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        listener: (() -> Unit)? = null,
        negativeBtnTxt: String? = null,
        onNegativeButtonClickListener: (() -> Unit)? = null,
        fragmentManager: FragmentManager,
        onCancelListener: (() -> Unit)? = null,
        themeResource: Int = StyleIds.dialogTheme
    ) {
        // Maps the fragment's one result onto the two optional lambdas: isPositiveClicked true
        // runs listener, any other result runs onNegativeButtonClickListener, and a null lambda
        // means no caller code runs for that click.
        val callback: (DialogListener) -> Unit = {
            if (it.isPositiveClicked) {
                listener?.invoke()
            } else {
                onNegativeButtonClickListener?.invoke()
            }
        }

        // Only the positive label goes through toDisplayText; the negative label is passed as
        // given.
        AlertDialogFragment.show(
            title = title,
            message = message,
            negativeBtnTxt = negativeBtnTxt,
            positiveBtnTxt = positiveButtonText.toDisplayText(),
            isCancelable = isCancelable,
            fragmentManager = fragmentManager,
            callback = callback,
            themeResource = themeResource,
            onCancel = onCancelListener
        )
    }

    /**
     * Both labels default to resource strings, so neither is null here; requestCode and the
     * callback dialog theme go to the fragment as well.
     */
    fun showDialogWithCallback(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        negativeBtnTxt: String = sdk.getStringResource(IntResourceIds.defaultNegativeButtonText),
        positiveBtnTxt: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        requestCode: Int = -1,
        fragmentManager: FragmentManager,
        callback: (DialogListener) -> Unit
    ) {
        // Arguments are positional, so their order must match AlertDialogFragment.show's
        // parameters; neither label goes through toDisplayText.
        AlertDialogFragment.show(
            title, message, negativeBtnTxt, positiveBtnTxt,
            isCancelable, requestCode, callback, fragmentManager, StyleIds.callbackDialogTheme
        )
    }

    fun showInfoDialog(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        positiveBtnTxt: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        fragmentManager: FragmentManager
    ) {
        // No listeners and no negative label are passed, so no caller code runs on a click or on
        // cancel.
        showDialog(title, message, positiveBtnTxt, isCancelable, fragmentManager = fragmentManager)
    }

    fun showDialogWithListeners(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        positiveBtnText: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        onPositiveButtonClickListener: (() -> Unit)? = null,
        onNegativeButtonClickListener: (() -> Unit)? = null,
        fragmentManager: FragmentManager
    ) {
        // The positive lambda fills showDialog's listener slot by position; negBtnTxt is left
        // null.
        showDialog(title, message, positiveBtnText, isCancelable, onPositiveButtonClickListener, onNegativeButtonClickListener = onNegativeButtonClickListener, fragmentManager = fragmentManager)
    }

    /**
     * Two-button dialog for callers that read the click from a [DialogListener]; with no negative
     * label it shows one button. A null callback makes every click just close it.
     */
    fun showAlertDialog(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        negativeBtnTxt: String? = null,
        positiveBtnTxt: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        fragmentManager: FragmentManager,
        callback: ((DialogListener) -> Unit)? = null
    ) {
        // Wraps the nullable callback in a non-null lambda so the fragment always receives one;
        // the theme is fixed and no cancel handler is set.
        AlertDialogFragment.show(
            title = title,
            message = message,
            negativeBtnTxt = negativeBtnTxt,
            positiveBtnTxt = positiveBtnTxt.toDisplayText(),
            isCancelable = isCancelable,
            fragmentManager = fragmentManager,
            callback = { callback?.invoke(it) },
            themeResource = StyleIds.dialogTheme,
            onCancel = null
        )
    }

    /** Error dialog with the default title and one button that runs [positiveButtonClickListener]. */
    fun showAlertDialog(
        messageString: String,
        positiveButtonClickListener: (() -> Unit)? = null,
        fragmentManager: FragmentManager
    ) = showDialog(message = messageString, listener = positiveButtonClickListener, fragmentManager = fragmentManager)

    /** One-button message dialog; [onPositiveClick] runs when it is confirmed. */
    fun showMessageDialog(
        message: String,
        isCancelable: Boolean = false,
        onPositiveClick: (() -> Unit)? = null,
        fragmentManager: FragmentManager
    ) = showDialog(message = message, isCancelable = isCancelable, listener = onPositiveClick, fragmentManager = fragmentManager)

}
