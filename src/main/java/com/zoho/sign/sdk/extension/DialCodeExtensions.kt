package com.zoho.sign.sdk.extension

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The dial code ("+91") of the country the device is in: the SIM's country, else the network's,
 * else the locale's. [defaultCode] when none of them names a known region.
 */
fun Context.getDefaultDialCode(defaultCode: String): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val region = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
        .firstOrNull { !it.isNullOrBlank() }?.uppercase(Locale.ROOT) ?: return defaultCode
    val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
    return if (code > 0) "+$code" else defaultCode
}

@JvmName("defaultDialCodeOf")
fun getDefaultDialCode(context: Context, defaultCode: String): String = context.getDefaultDialCode(defaultCode)
