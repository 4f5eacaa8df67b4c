/*
 * Collects text in a Material alert dialog and reports the result to a FieldValueListener.
 * newInstance packs every option into arguments, and onCreateDialog reads them back, inflates the
 * binding and hands them to buildDialog. buildDialog sets up the field, both buttons, the optional
 * text watcher and the window behaviour. The secondary button validates the trimmed text and then
 * either shows an error or reports the value and dismisses; the primary button reports
 * onTagSelected and dismisses. The binding must exist before buildDialog runs, and without
 * setListener both buttons still dismiss but report nothing.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zoho.sign.sdk.extension.TextValidationType
import com.zoho.sign.sdk.extension.focusFragmentActivityKeyboard
import com.zoho.sign.sdk.extension.isValidEmail
import com.zoho.sign.sdk.extension.matchesRegexText
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.util.RegexInputFilter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.binding.DialogInputBinding
import app.resources.ColorRes
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import androidx.core.content.ContextCompat
import app.callback.FieldValueListener

class TextInputDialogFragment : DialogFragment() {
    companion object {
        /**
         * Every key is always written, even when the value is null, so onCreateDialog's string
         * defaults take effect only for nulls and its 255 length default never applies to
         * instances built here.
         */
        fun newInstance(
            title: String?,
            hint: String?,
            text: String?,
            isMultiline: Boolean,
            positiveBtnText: String?,
            cancelBtnText: String?,
            fieldType: String?,
            isInputFilterEnable: Boolean,
            isShowCancelButton: Boolean,
            isTextWatcherEnable: Boolean,
            isAnyValidation: Boolean,
            isEnableEmptyCheck: Boolean,
            filterLength: Int,
            regexPattern: String,
            regexErrorMessage: String,
            requestCode: Int,
            serverErrorMessage: String
        ) = TextInputDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("hint", hint)
                putString("text", text)
                putBoolean("multiline", isMultiline)
                putString("positiveButtonText", positiveBtnText)
                putString("cancelButtonText", cancelBtnText)
                putString("fieldType", fieldType)
                putInt("textFilterLength", filterLength)
                putBoolean("isInputFilter", isInputFilterEnable)
                putBoolean("isShowCancelButton", isShowCancelButton)
                putBoolean("isTextWatcherEnable", isTextWatcherEnable)
                putBoolean("isAnyValidation", isAnyValidation)
                putBoolean("isEnableEmptyCheck", isEnableEmptyCheck)
                putString("validation_regex", regexPattern)
                putString("validation_error_message", regexErrorMessage)
                putInt("requestCode", requestCode)
                putString("serverErrorMessage", serverErrorMessage)
            }
        }
    }

    /**
     * Nullable because it is created in onCreateDialog rather than at construction; requireBinding
     * throws if it is read earlier.
     */
    private var binding: DialogInputBinding? = null

    /**
     * Kept only in memory, not in arguments, so a fragment recreated by the system starts with no
     * listener until setListener is called again.
     */
    private var listener: FieldValueListener? = null

    private fun buildDialog(
        title: String?, positiveButtonText: String?, cancelButtonText: String?,
        fieldType: String, hint: String?, multiline: Boolean, text: String?,
        isInputFilter: Boolean, isShowCancelButton: Boolean, isTextWatcherEnable: Boolean,
        isAnyValidation: Boolean, isEnableEmptyCheck: Boolean, textFilterLength: Int,
        validationRegex: String, validationErrorMessage: String, requestCode: Int,
        serverErrorMessage: String
    ): AlertDialog {
        // setupFields installs the input filters before setting the prefilled text, so the cursor
        // placement further down sees the already filtered text.
        setupFields(hint, multiline, text, isInputFilter, textFilterLength)
        val builder = MaterialAlertDialogBuilder(requireContext(), ResourceIdsB.alertDialogTheme)
        builder.setView(requireBinding().root)
        builder.setTitle(title)
        val dialog = builder.create()
        // positiveButtonText goes to secondaryButton and cancelButtonText to primaryButton, and
        // the click handlers below keep that same pairing.
        requireBinding().secondaryButton.text = positiveButtonText
        requireBinding().primaryButton.text = cancelButtonText
        requireBinding().primaryButton.visibility = if (isShowCancelButton) View.VISIBLE else View.GONE
        // A non-empty server error is shown as soon as the dialog is built, before the user has
        // typed anything.
        if (serverErrorMessage.isNotEmpty()) requireBinding().inputLayout.error = serverErrorMessage

        requireBinding().secondaryButton.setOnClickListener {
            onPositiveClicked(fieldType, validationRegex, validationErrorMessage, isEnableEmptyCheck, requestCode, it)
        }
        requireBinding().primaryButton.setOnClickListener { onCancelClicked(requestCode, it) }

        // While this watcher is on, the secondary button is enabled only when the trimmed text is
        // non-empty.
        if (isTextWatcherEnable) {
            requireBinding().inputField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    requireBinding().secondaryButton.isEnabled = s.toString().trim().isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The watcher fires only on edits, so this show listener sets the initial enabled
            // state for prefilled or empty text.
            dialog.setOnShowListener { updateConfirmState(it) }
        }
        if (isAnyValidation) {
            // Place the cursor at the last '.' of the prefilled text
            val lastDotIndex = text?.toCharArray()?.lastIndexOf('.')
            // The length check keeps setSelection in range when the LengthFilter has shortened the
            // prefilled text. For "report.pdf" lastDotIndex is 6, which puts the cursor just after
            // "report"; null text or text without a dot leaves the cursor where setText put it.
            if (lastDotIndex != null && lastDotIndex >= 0 && lastDotIndex <= requireBinding().inputField.length()) {
                requireBinding().inputField.setSelection(lastDotIndex)
            }
        }
        focusFragmentActivityKeyboard(requireBinding().inputField)
        // Together with onDialogKey, neither outside touches nor the back key close the dialog, so
        // the user leaves through its buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(::onDialogKey)
        dialog.window?.attributes?.windowAnimations = ResourceIdsB.dialogAnimation
        // Asks for the soft keyboard to stay visible while the dialog window has focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val dialogView = dialog.findViewById<ViewGroup>(android.R.id.content)
        // The safe call skips the colouring when the content view is not found.
        dialogView?.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.dialogBackground))
        return dialog
    }

    private fun setupFields(
        hint: String?,
        multiline: Boolean,
        text: String?,
        isInputFilter: Boolean,
        textFilterLength: Int
    ) {
        requireBinding().inputLayout.hint = hint
        configureLines(multiline)
        if (isInputFilter) setupInputFilter(textFilterLength)
        if (!text.isNullOrEmpty()) requireBinding().inputField.setText(text)
    }

    private fun setupInputFilter(textFilterLength: Int) {
        val context = requireActivity()
        val layout = requireBinding().inputLayout
        // The RegexInputFilter runs before the LengthFilter, and the counter maximum is set to the
        // same length so the visible counter matches the cap.
        val filter = RegexInputFilter(context, layout)
        requireBinding().inputField.filters = arrayOf(
            filter,
            InputFilter.LengthFilter(textFilterLength)
        )
        requireBinding().inputLayout.isCounterEnabled = true
        requireBinding().inputLayout.counterMaxLength = textFilterLength
    }

    private fun configureLines(multiline: Boolean) {
        // Multiline mode allows up to 10 visible lines and turns off horizontal scrolling so that
        // long text wraps.
        if (multiline) {
            requireBinding().inputField.apply {
                isSingleLine = false
                maxLines = 10
                setHorizontallyScrolling(false)
                imeOptions = 66
            }
        } else {
            requireBinding().inputField.apply {
                isSingleLine = true
                maxLines = 1
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
        }
    }

    /**
     * Call this after creating the fragment; every result is passed through the listener set here.
     */
    fun setListener(listener: FieldValueListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = requireArguments().getString("title")
        val hint = requireArguments().getString("hint")
        val text = requireArguments().getString("text")
        val multiline = requireArguments().getBoolean("multiline")
        // Bundle.getString with a default returns the default when the key is missing or maps to
        // null.
        val positiveButtonText = requireArguments().getString("positiveButtonText", getString(IntResourceIds.defaultPositiveButtonText))
        val cancelButtonText = requireArguments().getString("cancelButtonText", getString(IntResourceIds.defaultCancelButtonText))
        val fieldType = requireArguments().getString("fieldType").orDefault()
        val textFilterLength = requireArguments().getInt("textFilterLength", 255)
        val isInputFilter = requireArguments().getBoolean("isInputFilter")
        val isShowCancelButton = requireArguments().getBoolean("isShowCancelButton")
        val isTextWatcherEnable = requireArguments().getBoolean("isTextWatcherEnable")
        val isAnyValidation = requireArguments().getBoolean("isAnyValidation")
        val isEnableEmptyCheck = requireArguments().getBoolean("isEnableEmptyCheck")
        val validationRegex = requireArguments().getString("validation_regex").orDefault()
        val validationErrorMessage = requireArguments().getString("validation_error_message").orDefault()
        val serverErrorMessage = requireArguments().getString("serverErrorMessage").orDefault()
        val requestCode = requireArguments().getInt("requestCode")

        // The throwaway LinearLayout parent lets the root's layout params resolve without
        // attaching it. The binding must be assigned here because buildDialog reads it through
        // requireBinding.
        binding = DialogInputBinding.inflate(requireActivity().layoutInflater, LinearLayout(requireActivity()), false)

        return buildDialog(
            title,
            positiveButtonText,
            cancelButtonText,
            fieldType,
            hint,
            multiline,
            text,
            isInputFilter,
            isShowCancelButton,
            isTextWatcherEnable,
            isAnyValidation,
            isEnableEmptyCheck,
            textFilterLength,
            validationRegex,
            validationErrorMessage,
            requestCode,
            serverErrorMessage
        )
    }

    private fun onPositiveClicked(
        fieldType: String,
        validationRegex: String,
        validationErrorMessage: String,
        isEnableEmptyCheck: Boolean,
        requestCode: Int,
        view: View
    ) {
        showSystemBars()
        val rawText = requireBinding().inputField.text?.trim().toString()
        // The checks run in order and the first match wins. For example, with fieldType
        // "Textfield", an empty regex and the empty check on, input "   " trims to "", so
        // validationErrorMessage is shown, the listener is not called and the dialog stays open.
        val errorText = when {
            fieldType == "Email" && !rawText.isValidEmail() ->
                TextValidationType.Email.getRegexErrorMessage(resources)
            fieldType == "Textfield" && validationRegex.isNotEmpty() && !validationRegex.matchesRegexText(rawText) ->
                validationErrorMessage
            isEnableEmptyCheck && rawText.isEmpty() ->
                validationErrorMessage
            else ->
                null
        }
        // On error, the message stays on inputLayout and the dialog remains open for correction.
        if (errorText != null) {
            requireBinding().inputLayout.error = errorText
            return
        }

        // The listener receives the trimmed text, not the field's raw content.
        listener?.onFieldValueChanged(rawText, fieldType, requestCode)
        dismiss()
    }

    private fun onCancelClicked(requestCode: Int, view: View) {
        showSystemBars()
        // Cancel reports this fragment's tag with the request code through onTagSelected, never
        // through onFieldValueChanged.
        listener?.onTagSelected(tag, requestCode)
        dismiss()
    }

    private fun updateConfirmState(dialogInterface: DialogInterface?) {
        // Applies the same rule as the text watcher: the button is enabled only for non-blank
        // text.
        requireBinding().secondaryButton.isEnabled = requireBinding().inputField.text.toString().trim().isNotEmpty()
    }

    // Consumes the back key so it does not dismiss the dialog
    private fun onDialogKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Every other key returns false and is handled normally.
        return false
    }

    /**
     * Throws a NullPointerException if called before onCreateDialog assigns the binding.
     */
    private fun requireBinding(): DialogInputBinding = binding!!
}
