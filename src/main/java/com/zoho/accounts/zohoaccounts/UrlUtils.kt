package com.zoho.accounts.zohoaccounts

import android.net.Uri

object UrlUtils {
    /** Appends [path] to [baseUrl] as further path segments. */
    @JvmStatic
    fun buildUrl(baseUrl: String?, path: String): String {
        return Uri.parse(baseUrl ?: "").buildUpon().appendEncodedPath(path.trimStart('/')).build().toString()
    }
}
