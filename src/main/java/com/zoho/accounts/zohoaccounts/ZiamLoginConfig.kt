/*
 * Holds a data center, an optional sign-up URL and login params, and treats two configs as equal
 * when their data centers share a country code.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

class ZiamLoginConfig(ziamdc: ZiamDataCenter, var signUPURL : String?, loginParams : HashMap<String, String>?) {
    val dataCenter = ziamdc
    /**
     * A null map becomes an empty one, so getLoginParams never returns null.
     */
    private val loginParams = loginParams ?: HashMap<String, String>()
    fun hasSignUpUrl(): Boolean {
        return !signUPURL.isNullOrEmpty()
    }
    public fun getLoginParams(): HashMap<String, String> {
        return loginParams
    }

    override fun equals(other: Any?): Boolean {
        if (other is ZiamLoginConfig) {
            return this.dataCenter.countryCode == other.dataCenter.countryCode
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return dataCenter.countryCode.hashCode()
    }
}
