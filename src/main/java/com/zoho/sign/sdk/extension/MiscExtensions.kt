package com.zoho.sign.sdk.extension

import android.app.Activity
import android.content.res.Resources
import android.text.InputType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/**
 * A field's stored font size (in the document's points) as the size shown in the editor, in sp:
 * the page is drawn [viewPagerWidth] pixels wide for [imagePointWidth] points.
 */
fun scaleFontSize(resources: Resources, fontSize: Float, viewPagerWidth: Int, imagePointWidth: Int): Float {
    if (viewPagerWidth <= 0 || imagePointWidth <= 0) return fontSize
    return fontSize * viewPagerWidth / imagePointWidth / resources.displayMetrics.scaledDensity
}

/** The reverse of [scaleFontSize]: a size shown in the editor, in sp, as the document's points. */
fun fontSizeToSp(resources: Resources, fontSize: Float, viewPagerWidth: Int, imagePointWidth: Int): Float {
    if (viewPagerWidth <= 0 || imagePointWidth <= 0) return fontSize
    return fontSize * resources.displayMetrics.scaledDensity * imagePointWidth / viewPagerWidth
}

/**
 * Asks for the password of the protected file [documentName]. The typed text goes to
 * [onPasswordConfirmed]; cancelling goes to [onDismiss].
 */
fun Activity.showPasswordPrompt(
    documentName: String,
    isCancelable: Boolean,
    titleRes: Int,
    onPasswordConfirmed: (String) -> Unit,
    onDismiss: () -> Unit,
    showCancelButton: Boolean
) {
    val passwordInput = TextInputEditText(this).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    val builder = MaterialAlertDialogBuilder(this)
        .setTitle(titleRes)
        .setMessage(documentName)
        .setView(passwordInput)
        .setCancelable(isCancelable)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPasswordConfirmed(passwordInput.text.toString()) }
        .setOnCancelListener { onDismiss() }
    if (showCancelButton) {
        builder.setNegativeButton(android.R.string.cancel) { _, _ -> onDismiss() }
    }
    builder.show()
}
