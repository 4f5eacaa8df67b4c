package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import photo.PhotoError;
import photo.PhotoLoader;
import photo.PhotoRequest;

/**
 * A signed-in user as the library stores it (one APPUSER row): zuid, email, names, the data
 * centre location, the accounts server and the scopes granted.
 */
public class AppConfig {
    String userId;
    String email;
    String displayName;
    boolean isLegacy;
    String location;
    String currScopes;
    String accountsBaseUrl;
    boolean isPersistent;
    String appLockStatus;
    boolean mfaWithBiometricConfigured;
    boolean mfaSetupCompleted;
    String firstName;
    String lastName;
    String locationMeta;
    boolean isSessionActive = true;

    public AppConfig(String userId, String email, String displayName, boolean isLegacy, String location,
                     String currScopes, String accountsBaseUrl, boolean isPersistent, String appLockStatus,
                     boolean mfaWithBiometricConfigured, boolean mfaSetupCompleted, String firstName,
                     String lastName) {
        this.userId = userId;
        this.email = email;
        this.displayName = displayName;
        this.isLegacy = isLegacy;
        this.location = location;
        this.currScopes = currScopes;
        this.accountsBaseUrl = accountsBaseUrl;
        this.isPersistent = isPersistent;
        this.appLockStatus = appLockStatus;
        this.mfaWithBiometricConfigured = mfaWithBiometricConfigured;
        this.mfaSetupCompleted = mfaSetupCompleted;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public String getZuid() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getAccountName() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    void setLocation(String location) {
        this.location = location;
    }

    public boolean isLegacy() {
        return isLegacy;
    }

    public boolean isPersistent() {
        return isPersistent;
    }

    public boolean isSessionActive() {
        return isSessionActive;
    }

    /** The user's accounts come from the OneAuth app (account manager). */
    public boolean isSSO() {
        return isLegacy;
    }

    /** The data centre the account lives in, as shown beside the account. */
    public String getAccountLabel() {
        return location;
    }

    public String getCurrScopes() {
        return currScopes;
    }

    public String getAccountsUrl() {
        return accountsBaseUrl;
    }

    public String getAccountsBaseUrl() {
        return accountsBaseUrl;
    }

    String getAccountsServerUrl() {
        return accountsBaseUrl;
    }

    public String getAppLockStatus() {
        return appLockStatus;
    }

    public String getLocationMeta() {
        return locationMeta;
    }

    void setLocationMeta(String locationMeta) {
        this.locationMeta = locationMeta;
    }

    String getDclMetadata() {
        return locationMeta;
    }

    /**
     * The client this user signed in with; preferences of one client are kept under this prefix.
     */
    String getClientId() {
        return SdkConfig.getInstance().getClientId();
    }

    String getClientPrefix() {
        return getClientId();
    }

    /**
     * Loads this user's photo from the photo server with the user's access token. The token is
     * read off the main thread; a token error reports PHOTO_FETCH_FAILED to the callback.
     */
    public void loadProfilePhoto(Context context, PhotoLoader.PhotoFetchCallback callback) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            AuthToken token = AccountTokenManager.getInstance(appContext).getToken(this, false, false);
            if (token.getError() != null) {
                callback.onError(PhotoError.PHOTO_FETCH_FAILED);
                return;
            }
            PhotoRequest request = new PhotoRequest(UrlBuilder.buildPhotoUrl(appContext, null, this), getZuid());
            new PhotoLoader().loadPhotoWithHeaders(appContext, request, token.getRequiredHeaderTokens(),
                    callback, getZuid(), false);
        }).start();
    }

    public interface UserCallback {
        void onSuccess(AppConfig user);

        void onError(ErrorCode errorCode);
    }

    public interface LoginListener {
        void onLoginSuccess(AppConfig userData);

        void onLoginError(ErrorCode errorCode);
    }
}
