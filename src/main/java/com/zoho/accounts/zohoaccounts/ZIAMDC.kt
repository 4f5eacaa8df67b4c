package com.zoho.accounts.zohoaccounts

import android.content.Context

data class ZIAMDC(var url: String, val displayNameResId: Int, val countryCode: CountryCode2, val displayNameStringOneAuth: String? = null) {
    fun getDisplayName(context: Context): String {
        // The OneAuth name is used only when OneAuth is enabled and the string is non-null.
        // Otherwise the string resource is resolved.
        if (AuthUtils.isOneAuthEnabled(context) && displayNameStringOneAuth != null) return displayNameStringOneAuth
        return context.getString(displayNameResId)
    }
    companion object {
        val CN: ZIAMDC  = ZIAMDC("https://accounts.zoho.com.cn", DataCenterResIds.cnDisplayName, CountryCode2.CN)
        val COM: ZIAMDC = ZIAMDC("https://accounts.zoho.com", DataCenterResIds.comDisplayName, CountryCode2.COM)
        val UAE: ZIAMDC = ZIAMDC("https://accounts.zoho.ae", DataCenterResIds.uaeDisplayName, CountryCode2.UAE)

        private val ALL : MutableList<ZIAMDC> = mutableListOf(COM, CN, UAE)
        /**
         * activeList starts as the same list object as ALL, so changes made through either one
         * show in both.
         */
        private var activeList : MutableList<ZIAMDC> = ALL
    }
}
