package com.zoho.sign.sdk.extension

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.util.RegexInputFilter
import com.zoho.sign.zohosign.R
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zoho.sign.sdk.creator.model.CountryCode
import com.zoho.sign.sdk.creator.model.RecipientLanguagePicker
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji
import com.zoho.sign.sdk.views.ZSSDKChipsView
import signing.toEmojiList
import java.util.Locale

/** The mail ids the chips stand for, in chip order. */
fun extractMailIds(chips: Array<ZSSDKChipsView.ChipSpan>): List<String> =
    chips.map { it.getTag().toString() }

/**
 * Every region the phone number library dials, named in the device language and sorted by that
 * name, with its flag and dial code ("+91").
 */
fun loadCountryCodeList(context: Context): List<CountryCode> {
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
    return phoneNumberUtil.supportedRegions.map { region ->
        CountryCode(
            name = Locale("", region).getDisplayCountry(locale),
            flag = region.toFlagEmoji(),
            code = region,
            dialCode = "+" + phoneNumberUtil.getCountryCodeForRegion(region)
        )
    }.sortedBy { it.name }
}

/** The languages a recipient's mails can be sent in, read from the bundled language list. */
fun loadRecipientLanguages(context: Context): List<RecipientLanguageWithEmoji> =
    context.resources.openRawResource(R.raw.recipient_languages).bufferedReader().use {
        Gson().fromJson(it, RecipientLanguagePicker::class.java)
    }.toEmojiList()

/** The name of the recipient language [languageCode]; the code itself when the list lacks it. */
fun getLanguageNameByCode(context: Context, languageCode: String): String =
    loadRecipientLanguages(context).firstOrNull { it.languageCode == languageCode }?.languageName ?: languageCode

/**
 * Caps the text at [maxLength] with the counter on [layout], and refuses typed text the SDK's
 * validation pattern rejects, with the error shown on [layout].
 */
fun EditText.addLengthAndRegexWatcher(maxLength: Int, layout: TextInputLayout) {
    filters = arrayOf(RegexInputFilter(context, layout), InputFilter.LengthFilter(maxLength))
    layout.counterMaxLength = maxLength
    layout.isCounterEnabled = true
}

/** As [addLengthAndRegexWatcher]; an edit also clears the error a failed mail check left. */
fun EditText.addEmailLengthAndRegexWatcher(maxLength: Int, layout: TextInputLayout) {
    addLengthAndRegexWatcher(maxLength, layout)
    doAfterTextChanged {
        layout.error = null
        layout.isErrorEnabled = false
    }
}
