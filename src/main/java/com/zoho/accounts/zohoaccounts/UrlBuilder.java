/*
 * Builds the server URLs and query maps for sign-in, tokens, device info, profile, photo and
 * logout. It joins fixed paths onto a base URL taken from an argument, from AppConfig or from the
 * shared SdkConfig, then adds parameters through appendParams. buildAuthParams gathers the client
 * settings, a secure preference value and the encrypted device info; buildAuthUrl uses it, and
 * buildLogoutUrl reaches it through buildAuthUrl to make the service URL. buildLogoutUrl can also
 * repoint SdkConfig's base URL and default account, so URLs built after it may use a different
 * base.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import sign.enums.PreviewType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UrlBuilder {

    /**
     * Takes the first list entry in the default account's data center and overwrites its sign-up
     * URL in place. That entry is shared with SdkConfig's accounts list.
     */
    private static ZiamLoginConfig findOrCreateAccount(String signUpUrl) {
        ZiamLoginConfig account = null;
        ZiamDataCenter dataCenter = SdkConfig.getInstance().getDefaultAccount().getDataCenter();
        for (ZiamLoginConfig config : SdkConfig.getInstance().getAccountsList()) {
            // The first entry whose country code matches wins, and its sign-up URL is overwritten
            // before the loop breaks.
            if (dataCenter.getCountryCode().equals(config.getDataCenter().getCountryCode())) {
                account = config;
                account.setSignUPURL(signUpUrl);
                break;
            }
        }
        if (account == null) {
            // If no entry in that data center exists, a new one is created with null params and
            // is not added to the list.
            account = new ZiamLoginConfig(dataCenter, signUpUrl, null);
        }
        return account;
    }

    static Uri appendParams(Uri uri, Map<String, String> params) {
        // buildUpon keeps any query already in the URI and adds each pair after it. Uri.Builder
        // encodes the values.
        Uri.Builder uriBuilder = uri.buildUpon();
        for (String key : params.keySet()) {
            // A pair is dropped when either its key or its value is null, so a null optional value
            // leaves no empty parameter. Pairs are added in the map's iteration order, which a
            // HashMap does not fix.
            if (key != null && params.get(key) != null) {
                uriBuilder.appendQueryParameter(key, params.get(key));
            }
        }
        return uriBuilder.build();
    }

    static String buildInactiveTokenUrl(String domainUrl, String handShakeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("handshakeId", handShakeId);
        return appendParams(
                Uri.parse(domainUrl + "/oauth/v2/internal/inactive/token"), params
        ).toString();
    }

    static String getAddEmailAction() {
        return "addemail";
    }

    static String buildDeviceInfo(Context context) {
        try {
            final String deviceModel = Build.MODEL;
            String manufacturer = Build.BRAND;
            final String packageName = context.getPackageName();
            // Model and brand are joined with no separator, so model "X1" and brand "Acme" give
            // "X1Acme".
            String deviceOs = deviceModel + manufacturer;


            JSONObject json = new JSONObject();
            try {
                json.put("deviceModel", deviceModel);
                json.put("packageName", packageName);
                json.put("deviceName", deviceOs);
                // The current time is included, so two calls produce different encrypted strings
                // even on the same device.
                json.put("timestamp", System.currentTimeMillis());
                if (DeviceIDHelper.getDeviceId(context) != null) {
                    json.put("deviceId", DeviceIDHelper.getDeviceId(context));
                }
            } catch (JSONException e) {
                // A JSON error is reported, but encryption still runs on whatever fields were
                // already put.
                ErrorHandler.handleCrashWithContext(e, context);
            }

            return CryptoUtil.encrypt(json.toString().getBytes());

        } catch (Exception e) {
            // Any other failure, including one in encryption, returns null. buildAuthParams then
            // holds a null verify_app, and appendParams drops it.
            ErrorHandler.handleCrash(e);
            return null;
        }
    }

    /**
     * Unlike buildDeviceInfo, this returns plain JSON. It always returns a string: when the
     * package lookup fails, nothing has been put yet, and the result is "{}".
     */
    static String buildAppInfo(Context context) {
        final String deviceModel = Build.MODEL;
        final String manufacturer = Build.BRAND;
        final String version = "6.4.6-beta9";
        String deviceName = deviceModel + manufacturer;

        JSONObject json = new JSONObject();
        try {
            PackageManager manager = context.getPackageManager();
            String appVersion = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            json.put("deviceModel", deviceModel);
            json.put("deviceName", deviceName);
            json.put("app_version", appVersion);
            json.put("ssokit_version", version);
            if (DeviceIDHelper.getDeviceId(context) != null) {
                json.put("deviceId", DeviceIDHelper.getDeviceId(context));
            }
        } catch (JSONException e) {
            ErrorHandler.handleCrashWithContext(e, context);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorHandler.handleCrashWithContext(e, context);
        }

        return json.toString();
    }

    /**
     * A non-null accounts server URL in appConfig is returned as is. Only without one is
     * SdkConfig's base URL resolved through DataCenterHelper.
     */
    static String getBaseUrl(Context context, AppConfig appConfig) {
        if (appConfig != null && appConfig.getAccountsServerUrl() != null) {
            return appConfig.getAccountsServerUrl();
        }
        return DataCenterHelper.getInstance(context).resolveBaseUrl(SdkConfig.getInstance().getBaseUrl());
    }
    public static String buildDeviceModifyUrl(Context context, AppConfig appConfig, HashMap<String, String> params) {
        return appendParams(Uri.parse(getBaseUrl(context, appConfig) + "/oauth/device/modify?"), params).toString();
    }
    /**
     * Uses SdkConfig's base URL as it is, without the DataCenterHelper resolution that getBaseUrl
     * applies.
     */
    static String buildNativeInitUrl() {
        return Uri.parse(SdkConfig.getInstance().getBaseUrl() + "/oauth/v2/native/init").toString();
    }




    /**
     * Scope is left out in token-login mode, and the token is added only when a remote token is
     * configured. The caller's params are copied last, so any key they share with the defaults,
     * for example "scope", replaces the default value.
     */
    static HashMap<String, String> buildAuthParams(Context context, String serviceScope, Map<String, String> params) {
        HashMap<String, String> authParams = new HashMap<>();
        if (!SdkConfig.getInstance().isTokenLogin()) {authParams.put("scope", serviceScope);}
        authParams.put("client_id", SdkConfig.getInstance().getClientId());
        authParams.put("redirect_uri", SdkConfig.getInstance().getRedirectScheme());
        authParams.put("response_type", "code");
        authParams.put("ss_id", EncryptedPrefs.getSecureValue(context, "publickey"));
        authParams.put("access_type", "offline");
        if (SdkConfig.getInstance().getRemoteToken() != null) {
            authParams.put("token", AuthUtils.getRemoteLoginToken(true));
        }
        authParams.put("verify_app", buildDeviceInfo(context));
        if (SdkConfig.getInstance().isAndroidClient()) {
            authParams.put("is_android", "true");
        }
        if(params != null && !params.isEmpty()) {
            authParams.putAll(params);
        }
        return authParams;
    }

    static String buildTokenUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/oauth/v2/token").toString();
    }

    static String buildMobileAuthUrl(HashMap<String, String> authParams) {
        return appendParams(Uri.parse(SdkConfig.getInstance().getBaseUrl() + "/oauth/v2/mobile/auth"), authParams).toString();
    }

    static String buildAuthUrl(Context context, String serviceScope, Map<String, String> params) {
        return buildAuthUrlWithBase(context, serviceScope, params, null);
    }

    static String buildAuthUrlWithBase(Context context, String serviceScope, Map<String, String> params, String baseUrl) {
        HashMap<String, String> authParams = buildAuthParams(context, serviceScope, params);

        String url;
        // A null baseUrl means SdkConfig's base URL; otherwise the given base is used with the
        // same path.
        if (baseUrl == null) {
            url = appendParams(Uri.parse(SdkConfig.getInstance().getBaseUrl() + "/oauth/v2/mobile/auth"), authParams).toString();
        } else {
            url = appendParams(Uri.parse(baseUrl + "/oauth/v2/mobile/auth"), authParams).toString();
        }

        return url;
    }

    static HashMap<String, String> getAccountParams(Context context) {

        return SdkConfig.getInstance().getDefaultAccount().getLoginParams();
    }

    static String buildUserInfoUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/oauth/user/info").toString();
    }

    static String buildFsrUrl(String provider) {
        // provider is concatenated into the query text without encoding, unlike the values that
        // pass through appendParams.
        return Uri.parse(SdkConfig.getInstance().getBaseUrl() + "/accounts/fsr?provider=" + provider).toString();
    }

    static String buildInactiveTokenUrlMobile(String baseUrl, String incToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inc_token", incToken);
        params.put("redirect_uri", SdkConfig.getInstance().getRedirectScheme());
        return appendParams(Uri.parse(baseUrl + "/oauth/v2/mobile/inactive/token"), params).toString();
    }

    static String buildSsoKitUrl(String baseUrl, String temporaryToken, String urlEndpoint, HashMap<String, String> queryParams) {
        HashMap<String, String> params = new HashMap<>();
        params.put("temp_token", temporaryToken);
        // queryParams are copied after temp_token, so a temp_token key among them replaces the
        // given token.
        if (queryParams != null) {
            params.putAll(queryParams);
        }
        return appendParams(Uri.parse(baseUrl + "/ssokit/" + urlEndpoint), params).toString();
    }

    static String buildPhotoUrl(Context context, PreviewType previewType, AppConfig appConfig) {
        String photoSizePath = "";
        // A null previewType, or a type not listed, leaves the size part empty and asks for the
        // URL with no size.
        if (previewType != null) {
            switch (previewType) {
                case STAMP:
                    photoSizePath = "?photo_size=stamp";
                    break;
                case THUMB:
                    photoSizePath = "?photo_size=thumb";
                    break;
                case ORIGINAL:
                    photoSizePath = "?photo_size=original";
                    break;
                case NORMAL:
                    photoSizePath = "?photo_size=normal";
                    break;
                case MEDIUM:
                    photoSizePath = "?photo_size=medium";
                    break;
            }
        }
        String override = SdkConfig.getInstance().getApiBaseUrl();
        // A non-empty API base URL skips the photo server lookup and DataCenterHelper entirely.
        if (override != null && !override.isEmpty()) {
            return override + "/api/v1/user/self/photo" + photoSizePath;
        }
        Uri photoServerUrl = Uri.parse(getPhotoServer(context, appConfig));
        return DataCenterHelper.getInstance(context).resolveUrl(appConfig, photoServerUrl + "/api/v1/user/self/photo" + photoSizePath);
    }

    private static String getPhotoServer(Context context, AppConfig appConfig) {
        // Picks an entry from a resource array, which must hold at least three entries.
        // "localzoho" is checked before "cn", so a URL containing both gets entry 1. The "cn" test
        // matches the substring anywhere in the URL. getAccountsServerUrl must not be null here.
        String[] photoServer = context.getResources().getStringArray(ResourceIds.photoServerUrls);
        String url = appConfig.getAccountsServerUrl();
        if (url.contains("localzoho")) {
            return photoServer[1];
        }
        if (url.contains("cn")) {
            return photoServer[2];
        }
        return photoServer[0];
    }

    static String buildProfileUrl(Context context, AppConfig appConfig) {
        String override = SdkConfig.getInstance().getApiBaseUrl();
        // With the override, the URL carries no include parameter. Only the resolved path below
        // asks for emails, locale and photo.
        if (override != null && !override.isEmpty()) {
            return override + "/api/v1/user/self/profile";
        }
        Uri photoServerUrl = Uri.parse(getPhotoServer(context, appConfig));
        HashMap<String, String> params = new HashMap<>();
        params.put("include", "emails,locale,photo");
        return appendParams(
                Uri.parse(DataCenterHelper.getInstance(context).resolveUrl(appConfig, photoServerUrl + "/api/v1/user/self/profile")),
                params).toString();
    }

    static String buildRevokeUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/oauth/v2/token/revoke").toString();
    }

    static String buildLogoutUrl(Context context, Map<String, String> params, Boolean isIdpLogin) {
        HashMap<String, String> logoutParams = new HashMap<>();
        if (params != null) {
            // The caller's params go in first. IAM_CID, serviceurl and, when set, is_android are
            // written after them and replace any keys of the same name.
            logoutParams.putAll(params);
        }
        logoutParams.put("IAM_CID", SdkConfig.getInstance().getClientId());
        HashMap<String, String> authParams = null;
        if (AuthUtils.isNewApp(context)) {
            authParams = new HashMap<>();
            authParams.put("is_new_app", "true");
        }
        // The auth URL always carries response_type and access_type, so it already has a query
        // string, and the raw "&forcelogout=true" attaches as one more parameter.
        logoutParams.put("serviceurl", buildAuthUrl(context, SdkConfig.getInstance().getScopes(), authParams) + "&forcelogout=true");
        if (SdkConfig.getInstance().isAndroidClient()) {
            logoutParams.put("is_android", "true");
        }
        // isIdpLogin is unboxed, so null throws. The identity-provider branch returns before
        // SdkConfig is touched.
        if (isIdpLogin) {
            return appendParams(Uri.parse(EncryptedPrefs.getValue(context, "idp_login_url")), logoutParams).toString();
        }
        ZiamLoginConfig account = SdkConfig.getInstance().getDefaultAccount();
        String logOutUrl;
        // A non-empty sign-up URL on the default account becomes the logout base, with all logout
        // params appended.
        if (account.getSignUPURL() != null && !account.getSignUPURL().isEmpty()) {
            logOutUrl = SdkConfig.getInstance().getDefaultAccount().getSignUPURL();
            return appendParams(Uri.parse(logOutUrl), logoutParams).toString();
        } else {
            // servicename is added to logoutParams before the stored URL is built, so it appears
            // both in the stored sign-up URL and in the returned logout URL.
            logoutParams.put("servicename", "aaaserver");
            logOutUrl = SdkConfig.getInstance().getDefaultAccount().getDataCenter().getUrl() + "/register";
            // This branch has side effects: it stores the register URL in the account of the
            // default account's data center, then repoints SdkConfig's base URL and default
            // account at that account.
            ZiamLoginConfig defaultAccount = findOrCreateAccount(Uri.parse(logOutUrl).buildUpon()
                    .appendQueryParameter("servicename", logoutParams.get("servicename")).build().toString());
            // The stored URL holds only servicename; the returned URL carries all logout params.
            logOutUrl = appendParams(Uri.parse(logOutUrl), logoutParams).toString();
            // These two calls change SdkConfig itself, so later base-URL and default-account reads
            // return the account found above. setBaseUrl also trims the data center URL.
            SdkConfig.Builder.getInstance().setBaseUrl(defaultAccount.getDataCenter().getUrl());
            SdkConfig.Builder.getInstance().setDefaultAccount(defaultAccount);
            return logOutUrl;
        }
    }

    public static String buildIntrospectUrl(Context context, AppConfig appConfig) {
        // The path is concatenated onto the string directly, without Uri parsing.
        return getBaseUrl(context, appConfig) + "/oauth/v2/introspect";
    }

    static String buildSsoKitTokenUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/api/v1/ssokit/token").toString();
    }

    static String buildUnconfirmedUrl(Context context, String baseUrl, String unconfirmedToken) {
        HashMap<String, String> params = new HashMap<>();
        // The token and the configured redirect scheme are sent as unc_token and redirect_uri, and
        // either one is dropped if null.
        params.put("unc_token", unconfirmedToken);
        params.put("redirect_uri", SdkConfig.getInstance().getRedirectScheme());
        return appendParams(Uri.parse(baseUrl + "/oauth/v2/mobile/unconfirmed"), params).toString();
    }
}
