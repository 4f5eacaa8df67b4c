package com.zoho.accounts.zohoaccounts;

/**
 * One APPUSER row as the token store reads it; status 1 is an active account.
 */
public class AccountInfo {
    public String zuid;
    public String email;
    public String displayName;
    public int oneAuthLoggedIn;
    public String location;
    public int enhancedVersion;
    public String currScopes;
    public String baseUrl;
    public int signedIn;
    public int status;
    public String firstName;
    public String lastName;
    public String locationMeta;

    public AccountInfo() {
    }

    AccountInfo(AppConfig user) {
        zuid = user.userId;
        email = user.email;
        displayName = user.displayName;
        oneAuthLoggedIn = user.isLegacy ? 1 : 0;
        location = user.location;
        enhancedVersion = user.isPersistent ? 1 : 0;
        currScopes = user.currScopes;
        baseUrl = user.accountsBaseUrl;
        signedIn = user.isSessionActive ? 1 : 0;
        status = 1;
        firstName = user.firstName;
        lastName = user.lastName;
        locationMeta = user.locationMeta;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getCurrentScopes() {
        return currScopes;
    }

    /** The user came from the OneAuth app (account manager), not from this app's own sign-in. */
    public boolean isSsoAccount() {
        return oneAuthLoggedIn == 1;
    }

    public boolean isLegacyAccount() {
        return isSsoAccount();
    }
}
