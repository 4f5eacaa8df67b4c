package app.account

import com.zoho.accounts.zohoaccounts.AppConfig

/**
 * Implementers receive the user data on login and on each update, and a callback with no data on
 * logout.
 */
interface AccountListener {
    fun onUserLoggedIn(userData: AppConfig)

    fun onUserUpdated(userData: AppConfig)

    fun onLogout()
}
