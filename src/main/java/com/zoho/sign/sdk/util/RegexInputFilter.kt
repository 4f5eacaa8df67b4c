/*
 * Input filter that refuses typed or pasted text failing the SDK validation pattern, or an
 * optional extra pattern, and shows why on the given TextInputLayout. Returning "" drops the
 * incoming text, returning null keeps it, and each path also sets or clears the layout's error.
 */
package com.zoho.sign.sdk.util

import android.content.Context
import android.content.res.Resources
import android.text.InputFilter
import android.text.Spanned
import app.resources.IntResourceIds
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.extension.countRegexMatches
import com.zoho.sign.sdk.extension.matchesRegex

class RegexInputFilter(context: Context, private val textInputLayout:TextInputLayout, private val extraRegex: String = "", private val extraErrorMessage: String = ""): InputFilter {

    private val resources: Resources = context.resources

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // An empty source, as on deletion, clears the error and allows the change.
        return if (source.isNullOrEmpty()) {
            textInputLayout.error = null
            null
        } else {
            // Zero matches of validationPattern counts as invalid; the rejected text is formatted
            // into the error message.
            val count: Int = source.toString().countRegexMatches(SignSdkUtil.validationPattern)

            if (count == 0) {
                val error = resources.getString(IntResourceIds.invalidCharactersError, source)
                textInputLayout.error = error
                ""
            } else if(extraRegex.isNotEmpty() && !source.toString().matchesRegex(extraRegex)) {
                textInputLayout.error = extraErrorMessage
                ""
            } else {
                textInputLayout.error = null
                null
            }
        }
    }

    companion object

}
