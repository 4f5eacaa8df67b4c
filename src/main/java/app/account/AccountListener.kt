package app.account

import com.zoho.accounts.zohoaccounts.AppConfig

/**
 * Implementers receive the account picked to sign out or to switch to, and a callback with no data
 * when another account is to be added.
 */
interface AccountListener {
    fun onSignOutAccount(userData: AppConfig)

    fun onSwitchAccount(userData: AppConfig)

    fun onAddAccount()
}
