package com.zoho.sign.sdk.util

import androidx.fragment.app.FragmentManager
import app.resources.IntResourceIds
import resources.StyleIds
import com.zoho.sign.sdk.extension.toDisplayText
import dialogs.AlertDialogFragment

object AlertDialogHelper {

    private val sdk: SignSdkUtil = SignSdkUtil.getInstance()

    /**
     * With negativeBtnTxt left null, no negative label is passed, so callers wanting two buttons
     * must pass it.
     */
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
        // Any click that is not positive goes to the negative listener, and a null listener makes
        // that click a no-op.
        val callback: (DialogListener) -> Unit = { it: DialogListener ->
            if (it.isPositiveClicked) {
                listener?.invoke()
            } else {
                onNegativeButtonClickListener?.invoke()
            }
        }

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
        // Arguments are positional, so their order must match this show overload's parameters. The
        // theme is always callbackDialogTheme.
        AlertDialogFragment.show(
            title, message, negativeBtnTxt, positiveBtnTxt,
            isCancelable, requestCode, callback, fragmentManager, StyleIds.callbackDialogTheme
        )
    }

    /**
     * Single-button dialog with no listeners, so clicks just close it.
     */
    fun showInfoDialog(
        title: String = sdk.getStringResource(IntResourceIds.defaultDialogTitle),
        message: String,
        positiveBtnTxt: String = sdk.getStringResource(IntResourceIds.defaultPositiveButtonText),
        isCancelable: Boolean = false,
        fragmentManager: FragmentManager
    ) {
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
        // The negative label stays null here, but the negative listener still runs for any click
        // reported as not positive.
        showDialog(title, message, positiveBtnText, isCancelable, onPositiveButtonClickListener, onNegativeButtonClickListener = onNegativeButtonClickListener, fragmentManager = fragmentManager)
    }

}
