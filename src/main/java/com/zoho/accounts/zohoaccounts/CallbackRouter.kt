package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Keeps the app's service URLs on the data centre of the signed-in user.
 */
class CallbackRouter private constructor(private val context: Context) {

    companion object {
        private var router: CallbackRouter? = null

        @JvmStatic
        @Synchronized
        fun getRouter(context: Context): CallbackRouter {
            return router ?: CallbackRouter(context.applicationContext ?: context).also { router = it }
        }
    }

    /** The user whose data centre the URLs follow from now on. */
    fun updateUser(user: AppConfig) {
        AccountDatabase.getInstance(context).setCurrentUser(user)
    }

    /** [url] moved to the data centre of [user]. */
    fun buildAccountUrl(user: AppConfig?, url: String): String = DataCenterHelper.getInstance(context).resolveUrl(user, url)
}
