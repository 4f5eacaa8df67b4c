package com.zoho.sign.sdk.extension

import android.content.Context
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
