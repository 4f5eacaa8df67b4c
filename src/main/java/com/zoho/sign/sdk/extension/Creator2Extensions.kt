package com.zoho.sign.sdk.extension

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

/** Steps back: the next child slides in from the left and the current one leaves to the right. */
fun ViewFlipper.setFlipperSlideAnimations(context: Context) {
    inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
    outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
}

/** The next child fades in while the current one fades out. */
fun ViewFlipper.setFlipperFadeAnimations(context: Context) {
    inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
}

/** Shows [message] in a snackbar over this view; a persistent one stays until it is swiped away. */
fun View.showFlipperMessage(message: String, duration: Int = Snackbar.LENGTH_LONG, isPersistent: Boolean = false) {
    Snackbar.make(this, message, if (isPersistent) Snackbar.LENGTH_INDEFINITE else duration).show()
}

/** A document's name as a dialog shows it: trimmed and without its file extension. */
fun formatDocumentName(documentName: String?): String = documentName.orEmpty().trim().removeFileExtension()

/**
 * Asks for a protected document's password: [onPasswordEntered] gets the typed text, [onCancel]
 * runs when the dialog is cancelled.
 */
fun showPasswordDialog(
    activity: Activity,
    documentName: String,
    isCancelable: Boolean,
    textRes: Int,
    onPasswordEntered: (String) -> Unit,
    onCancel: () -> Unit,
    isPasswordInput: Boolean
) {
    val input = EditText(activity).apply {
        inputType = if (isPasswordInput) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }
    AlertDialog.Builder(activity)
        .setTitle(documentName)
        .setMessage(activity.getString(textRes))
        .setView(input)
        .setCancelable(isCancelable)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPasswordEntered(input.text.toString()) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}
