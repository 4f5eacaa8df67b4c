package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent

/** Starts the browser-tab activity built by the caller. */
class ChromeTabLauncher {
    fun launch(intent: Intent, context: Context) {
        context.startActivity(intent)
    }
}
