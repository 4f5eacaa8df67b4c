package com.zoho.accounts.zohoaccounts;

/**
 * Receives the steps of a sign-in or token request: onComplete when the flow has handed over to
 * its page (the page is open), then onSuccess with the token or onError.
 */
public abstract class SignInCallback {
    public abstract void onSuccess(AuthToken iamToken);

    public abstract void onError(ErrorCode errorCode);

    public abstract void onComplete();
}
