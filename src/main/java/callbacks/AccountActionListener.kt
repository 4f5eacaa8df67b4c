package callbacks

import com.zoho.accounts.zohoaccounts.AuthToken

/** Outcome of an account action such as closing the account. */
interface AccountActionListener {
    fun onError(error: AuthToken)
    fun onComplete()
}
