package com.zoho.sign.sdk.extension

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

/**
 * Keyboard, focus, click and window-inset helpers for views, activities and fragments.
 */

private fun Context.inputMethodManager(): InputMethodManager? =
    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

/** Hides the soft keyboard from whichever view of the activity holds the focus. */
fun Activity.hideKeyboardInActivity() {
    val view = currentFocus ?: window?.decorView ?: return
    inputMethodManager()?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardInActivityOf")
fun hideKeyboardInActivity(activity: Activity) = activity.hideKeyboardInActivity()

fun Activity.hideKeyboard() = hideKeyboardInActivity()

fun View.hideKeyboardFromView() {
    context.inputMethodManager()?.hideSoftInputFromWindow(windowToken, 0)
}

/** Gives [this] view the focus and opens the soft keyboard for it. */
fun View.focusAndShowKeyboardView() {
    requestFocus()
    post { context.inputMethodManager()?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
}

@JvmName("focusAndShowKeyboardViewOf")
fun focusAndShowKeyboardView(view: View) = view.focusAndShowKeyboardView()

fun focusAndShowKeyboard(view: View) = view.focusAndShowKeyboardView()

fun Activity.focusAndShowKeyboard(view: View) = view.focusAndShowKeyboardView()

@JvmName("focusAndShowKeyboardOf")
fun focusAndShowKeyboard(activity: Activity, view: View) = activity.focusAndShowKeyboard(view)

fun requestFocusAndKeyboard(view: View) = view.focusAndShowKeyboardView()

fun View.simulateFocus() = focusAndShowKeyboardView()

/**
 * With a view, focuses it and opens the keyboard; without one, hides the keyboard of the
 * fragment's activity (before a dialog or sheet opens over it).
 */
fun Fragment.focusFragmentActivityKeyboard(view: View? = null) {
    if (view != null) {
        view.focusAndShowKeyboardView()
    } else {
        activity?.hideKeyboardInActivity()
    }
}

@JvmName("focusFragmentActivityKeyboardOf")
fun focusFragmentActivityKeyboard(fragment: Fragment, view: View) = fragment.focusFragmentActivityKeyboard(view)

/** Sends a touch down and up at the centre of the view, as a finger tap would. */
fun View.simulateClick() {
    val time = SystemClock.uptimeMillis()
    val x = width / 2f
    val y = height / 2f
    val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
    val up = MotionEvent.obtain(time, time + 1, MotionEvent.ACTION_UP, x, y, 0)
    dispatchTouchEvent(down)
    dispatchTouchEvent(up)
    down.recycle()
    up.recycle()
}

@JvmName("simulateClickOf")
fun simulateClick(view: View) = view.simulateClick()

/** Draws the window behind the system bars and pads [this] view by the bars' (and keyboard's) insets. */
fun View.applyEdgeToEdgeInsets(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

@JvmName("applyEdgeToEdgeInsetsOf")
fun applyEdgeToEdgeInsets(view: View, window: Window) = view.applyEdgeToEdgeInsets(window)

/** Shows the status and navigation bars again on the fragment's window. */
fun Fragment.showSystemBars() {
    val window = activity?.window ?: return
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

@JvmName("showSystemBarsOf")
fun showSystemBars(fragment: Fragment) = fragment.showSystemBars()

/** Caps the text at [maxLength] characters and shows the layout's character counter. */
fun EditText.applyCharacterLimit(maxLength: Int, layout: TextInputLayout, showCounter: Boolean = true) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
    layout.counterMaxLength = maxLength
    layout.isCounterEnabled = showCounter
}

fun EditText.setupLengthLimitedField(maxLength: Int, layout: TextInputLayout) = applyCharacterLimit(maxLength, layout)

fun applyLengthLimit(maxLength: Int, editText: EditText, layout: TextInputLayout, showCounter: Boolean = true) =
    editText.applyCharacterLimit(maxLength, layout, showCounter)

fun addMaxLengthWatcher(maxLength: Int, editText: EditText, layout: TextInputLayout) = editText.applyCharacterLimit(maxLength, layout)

fun applyMessageLengthWatcher(maxLength: Int, editText: EditText, layout: TextInputLayout) = editText.applyCharacterLimit(maxLength, layout)

fun setCharacterLimit(maxLength: Int, editText: EditText, layout: TextInputLayout) = editText.applyCharacterLimit(maxLength, layout)

/** A short snackbar on this view; [action] adds a button (label and what it does). */
fun View.showSnackbar(message: String, action: Pair<String, () -> Unit>? = null) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    action?.let { (label, onClick) -> snackbar.setAction(label) { onClick() } }
    snackbar.show()
}

@JvmName("showSnackbarOf")
fun showSnackbar(view: View, message: String, action: Pair<String, () -> Unit>? = null) = view.showSnackbar(message, action)

/** ViewPager2 takes a positive limit or its default (-1). */
fun Int.toPageLimit(): Int = if (this > 0) this else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
