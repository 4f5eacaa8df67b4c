package com.zoho.sign.zohosign.signdeeplinking.activity

import android.app.Activity
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.R
import app.ui.binding.FormBinding2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Length of a verification code: one character per box. */
private const val CODE_LENGTH = 6

/** Seconds the resend button stays disabled after a code is sent. */
private const val RESEND_WAIT_SECONDS = 30L

/**
 * First box of a numeric code: digits only, up to the whole code, so a pasted code can be spread
 * over the six boxes by [PasswordTextWatcher].
 */
class DigitInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        return if (digits.length == end - start) null else digits
    }
}

/** Boxes two to six of a numeric code: one digit each; typing into a full box replaces its digit. */
class CodeInputFilter(private val editText: EditText) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digit = source.subSequence(start, end).lastOrNull { it.isDigit() } ?: return ""
        if (dest.length - (dend - dstart) >= 1) {
            editText.post { editText.setText(digit.toString()); editText.setSelection(1) }
            return ""
        }
        return digit.toString()
    }
}

/**
 * Moves to the next box once a box holds its character, spreads a pasted code over all six boxes,
 * and lets the screen update its verify button after every change.
 */
class PasswordTextWatcher(
    private val currentView: TextInputEditText,
    private val nextView: TextInputEditText?,
    private val activity: ZSSignFormDeepLinkingActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.length >= CODE_LENGTH) {
            activity.fillPasswordCode(text)
        } else if (text.length > 1) {
            currentView.setText(text.takeLast(1))
            currentView.setSelection(1)
            return
        } else if (text.length == 1 && nextView != null) {
            currentView.isCursorVisible = false
            nextView.isCursorVisible = true
            nextView.isFocusableInTouchMode = true
            nextView.requestFocus()
            currentView.isFocusableInTouchMode = false
        }
        activity.updateVerifyButtonState()
    }
}

/** Clears the error of a text field's layout as soon as its text changes. */
class ErrorClearWatcher(private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        layout.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}

/** Keeps the resend button disabled while it counts down, then enables it again. */
class ResendCodeTimer(private val binding: FormBinding2, private val activity: Activity) :
    CountDownTimer(RESEND_WAIT_SECONDS * 1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        binding.resendCodeButton.isEnabled = false
        binding.resendCodeButton.text =
            activity.getString(R.string.resend_code_in, (millisUntilFinished / 1000 + 1).toString())
    }

    override fun onFinish() {
        binding.resendCodeButton.isEnabled = true
        binding.resendCodeButton.text = activity.getString(R.string.resend_code)
    }
}

/** [mainString] with its first occurrence of this string in bold. */
fun String.boldSubstring(mainString: String): SpannableString {
    val spannable = SpannableString(mainString)
    val start = mainString.indexOf(this)
    if (isNotEmpty() && start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Focuses [view] and opens the soft keyboard for it. */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
