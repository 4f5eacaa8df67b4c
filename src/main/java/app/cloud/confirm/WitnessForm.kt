/*
 * Renames views of the shared FormBinding layout for the witness details screen and supplies text
 * watchers that clear validation errors. Each extension property returns an existing binding view
 * under a witness name, so the screen can use the form layout without a binding class of its own.
 * WitnessFieldWatcher switches off a TextInputLayout's error as soon as its field's text changes,
 * and the eight subclasses each tie that behaviour to one name, phone, country code or message
 * layout of the first or second witness.
 */
package app.cloud.confirm

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import ui.binding.FormBinding

/**
 * The form layout's views under the names the witness details screen gives them: two witness
 * sections of email, name, country code, phone and message, the second in its own container.
 */
internal val FormBinding.doneButton get() = submitButton
/**
 * The mapping is by position in the layout, not by kind of view: a witness email is read from a
 * dropdown of the form and a country code from a name input, so a change to the form layout moves
 * these fields too.
 */
internal val FormBinding.descriptionText get() = headerText
internal val FormBinding.witness1Title get() = hintText
internal val FormBinding.witness1CountryCode get() = nameInput
internal val FormBinding.witness1CountryCodeTxtLayout get() = nameLayout
internal val FormBinding.witness1EmailAutoTV get() = countryDropdown
internal val FormBinding.witness1EmailTxtLayout get() = countryLayout
/**
 * Phone numbers come from cityInput for the first witness and emailInput for the second; the
 * form's own view names do not describe their use here.
 */
internal val FormBinding.witness1PhoneEditTV get() = cityInput
internal val FormBinding.witness1PhoneTxtLayout get() = cityLayout
internal val FormBinding.witness1NameAutoTV get() = stateDropdown
internal val FormBinding.witness1NameTxtLayout get() = stateLayout
internal val FormBinding.witness1MessageEditTV get() = zipInput
internal val FormBinding.witness1MessageTxtLayout get() = zipLayout
/**
 * Container of the second witness section, separate from the first section's views.
 */
internal val FormBinding.witness2Container get() = optionsLayout
internal val FormBinding.witness2Title get() = errorText
internal val FormBinding.witness2CountryCode get() = phoneInput
internal val FormBinding.witness2CountryCodeTxtLayout get() = phoneLayout
internal val FormBinding.witness2EmailAutoTV get() = typeDropdown
internal val FormBinding.witness2EmailTxtLayout get() = typeLayout
internal val FormBinding.witness2PhoneEditTV get() = emailInput
internal val FormBinding.witness2PhoneTxtLayout get() = emailLayout
internal val FormBinding.witness2NameAutoTV get() = genderDropdown
internal val FormBinding.witness2NameTxtLayout get() = genderLayout
internal val FormBinding.witness2MessageEditTV get() = notesInput
internal val FormBinding.witness2MessageTxtLayout get() = notesLayout

/**
 * Any edit of a field clears the error that validation left on its layout, as the email
 * watchers do for the email fields.
 */
internal open class WitnessFieldWatcher(private val layout: TextInputLayout) : TextWatcher {
    /**
     * Only onTextChanged acts; the before and after callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on every change, deletions included; when no error is showing it leaves the layout as
     * it is.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (layout.isErrorEnabled) {
            layout.isErrorEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

/**
 * Each subclass takes the whole binding and picks its own layout, so the screen attaches watchers
 * without naming layouts; which EditText a watcher is added to is up to the caller.
 */
internal class Witness1NameWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness1NameTxtLayout)

internal class Witness1PhoneWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness1PhoneTxtLayout)

internal class Witness1CountryCodeWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness1CountryCodeTxtLayout)

internal class Witness1MessageWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness1MessageTxtLayout)

internal class Witness2NameWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness2NameTxtLayout)

internal class Witness2PhoneWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness2PhoneTxtLayout)

internal class Witness2CountryCodeWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness2CountryCodeTxtLayout)

internal class Witness2MessageWatcher(binding: FormBinding) : WitnessFieldWatcher(binding.witness2MessageTxtLayout)
