package com.zoho.accounts.zohoaccounts;

/**
 * Receives the result of an account action (close account, event) as a token result.
 */
public interface AccountCallback {
    void onResult(AuthToken result);

    void onFailure(ErrorCode errorCode);
}
