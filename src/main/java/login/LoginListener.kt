package login

import com.zoho.accounts.zohoaccounts.AuthToken

/** Hears that a sign-in produced its token, and that the sign-in step is over. */
interface LoginListener {
    fun onSuccess(token: AuthToken?)
    fun onComplete()
}
