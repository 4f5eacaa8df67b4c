/*
 * Callback contract for reporting errors either as a display message or as ErrorCode values.
 */
package app.auth

import com.zoho.accounts.zohoaccounts.ErrorCode

interface ErrorListener {
    fun showError(message:String)
    fun onErrorCodes(errorCodes: ErrorCode)
}
