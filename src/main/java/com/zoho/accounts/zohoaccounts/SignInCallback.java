package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a sign-in or token request.
 */
public abstract class SignInCallback {
    public abstract void onSuccess(AuthToken iamToken);

    public abstract void onError(ErrorCode errorCode);

    public abstract void onComplete();
}
