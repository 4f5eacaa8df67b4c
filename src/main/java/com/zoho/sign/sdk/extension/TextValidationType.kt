/*
 * Pairs each text validation kind with a regex, a localized error message and the server's name
 * for it; each of the three methods switches on the entry on its own.
 */
package com.zoho.sign.sdk.extension

import android.content.res.Resources

import androidx.annotation.Keep

import app.resources.IntResourceIds

@Keep
enum class TextValidationType(val validationType: String) {
    None("None"),
    Custom("Custom"),
    Numeric("Numeric"),
    Alphabet("Alphabet"),
    Email("Email");

    /**
     * Any entry other than Numeric or Alphabet, None and Custom included, gets the email pattern.
     */
    fun getRegex(): String {
        return when (this) {
            // Digits with an optional fractional part: "12.5" passes, but "12." and ".5" fail.
            Numeric -> "^[0-9]+(?:\\.[0-9]+)?$"
            // Only ASCII letters and spaces are allowed.
            Alphabet -> "^[a-z A-Z]+$"
            else -> "^[\\w]([\\w\\-\\.\\+\\'\\/]*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,22}(\\.[a-zA-Z]{2}){0,2})$"
        }
    }

    fun getRegexErrorMessage(resource: Resources): String {
        return when (this) {
            Numeric -> resource.getString(IntResourceIds.numericValidationError)
            Alphabet -> resource.getString(IntResourceIds.alphabetValidationError)
            Email -> resource.getString(IntResourceIds.emailValidationError)
            else -> resource.getString(IntResourceIds.defaultValidationError)
        }
    }

    fun getServerValidationType(): String {
        // Compares validation strings rather than entries; each entry maps to its own server name.
        return when (this.validationType) {
            Custom.validationType -> "CUSTOM"
            Numeric.validationType -> "NUMBERS"
            Alphabet.validationType -> "LETTERS"
            Email.validationType -> "MAIL"
            else -> "NONE"
        }
    }
}
