/*
 * Relays account-action outcomes to the active callback held by AccountDatabase; when no callback
 * is active, both events are dropped.
 */
package com.zoho.accounts.zohoaccounts

import callbacks.AccountActionListener

class AccountActionCallback internal constructor() : AccountActionListener {
    override fun onError(error: AuthToken) {
        AccountDatabase.getActiveCallback()?.onFailure(error.getStatus())
    }

    override fun onComplete() {
        // Completion is reported as a close_account result, not as a failure.
        AccountDatabase.getActiveCallback()?.onResult(AuthToken(ErrorCode.close_account))
    }
}
