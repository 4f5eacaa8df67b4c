package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Shows an accounts page (sign-in, re-authentication) in a browser tab. The page ends by
 * redirecting to the app's redirect scheme, which the app hands to
 * DataCenterHelper.handleRedirection.
 */
class ChromeTabActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("com.zoho.accounts.url")
        if (url == null) {
            AccountDatabase.signInCallback?.onError(ErrorCode.invalid_login_url)
        } else {
            CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
        }
        finish()
    }
}
