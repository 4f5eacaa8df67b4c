package com.zoho.accounts.zohoaccounts

/** Adds the headers of an accounts request, or reports why they could not be built. */
interface HeadersCallback {
    fun addHeaders(headers: MutableMap<String, String>)
    fun onError(errorCode: ErrorCode)
}
