/*
 * Describes an accounts data center by URL, display-name resource and country code, and predefines
 * three instances in a companion list.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

data class ZiamDataCenter(var url: String, val displayNameResId: Int, val countryCode: CountryCode, val displayNameStringOneAuth: String? = null) {
    fun getDisplayName(context: Context): String {
        // When OneAuth is enabled and a OneAuth display string was given, that string is returned;
        // otherwise the resource id is resolved through the context.
        if (AuthUtils.isOneAuthEnabled(context) && displayNameStringOneAuth != null) return displayNameStringOneAuth
        return context.getString(displayNameResId)
    }
    companion object {
        val CN: ZiamDataCenter  = ZiamDataCenter("https://accounts.zoho.com.cn", DataCenterResIds.cnDisplayName, CountryCode.CN)
        val COM: ZiamDataCenter = ZiamDataCenter("https://accounts.zoho.com", DataCenterResIds.comDisplayName, CountryCode.COM)
        val UAE: ZiamDataCenter = ZiamDataCenter("https://accounts.zoho.ae", DataCenterResIds.uaeDisplayName, CountryCode.UAE)

        private val ALL : MutableList<ZiamDataCenter> = mutableListOf(COM, CN, UAE)
        /**
         * activeList starts as the same list object as ALL, not a copy.
         */
        private var activeList : MutableList<ZiamDataCenter> = ALL

        fun getCom(): ZiamDataCenter = COM

        fun getUae(): ZiamDataCenter = UAE
    }
}
