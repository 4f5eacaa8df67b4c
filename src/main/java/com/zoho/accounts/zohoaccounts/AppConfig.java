package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import java.util.HashMap;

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
     * Loads this user's profile photo from the accounts photo server with the user's token. The
     * token may need a refresh (a network call), so the request is built off the calling thread.
     */
    public void loadProfilePhoto(Context context, PhotoLoader.PhotoFetchCallback callback) {
        new Thread(() -> {
            String url = UrlBuilder.buildPhotoUrl(context, null, this);
            HashMap<String, String> headers = new HashMap<>(AccountDatabase.getDatabase(context).getHeaders(this));
            new PhotoLoader().loadPhotoWithHeaders(context, new PhotoRequest(url, getZuid()), headers, callback, url + getZuid(), false);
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
