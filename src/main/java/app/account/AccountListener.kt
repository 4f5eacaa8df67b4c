package app.account

import com.zoho.accounts.zohoaccounts.AppConfig as h1_2

/**
 * Implementers receive the user data on login and on each update, and a callback with no data on
 * logout.
 */
interface AccountListener {
    fun onUserLoggedIn(userData: h1_2)

    fun onUserUpdated(userData: h1_2)

    fun onLogout()
}
