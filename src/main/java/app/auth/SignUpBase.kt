/*
 * Abstract TokenCallback base that keeps a private boolean sign-up flag, which callers set through
 * setGoogleSignUpUser.
 */
package app.auth

import com.zoho.accounts.zohoaccounts.TokenCallback

abstract class SignUpBase : TokenCallback() {
    private var googleSignUpUser = false

    fun setGoogleSignUpUser(googleSignUpUser: Boolean){
        this.googleSignUpUser = googleSignUpUser
    }
}
