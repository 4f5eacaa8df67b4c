/*
 * Holds the library's settings in one process-wide instance that is created when the class loads.
 * The nested Builder is also a single shared instance. Its setters write straight into that
 * SdkConfig instance and return the same builder, so calls can be chained, and a later call
 * overwrites an earlier one. Getters read the same fields, so every caller of getInstance sees
 * what the Builder last set. setScopes depends on skipScopeEncoding and useDefaultScopes as they
 * stand when it runs, so their values must be settled before scopes are set.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Config class to store data required for the accounts library.
 * <p>
 * Use {@link Builder} to set the values required for the SDK.
 * </p>
 *
 */
public class SdkConfig {
    /**
     * The constructor seeds accountsList with one com entry and builds defaultAccount as a
     * separate object with the same values, so changing one does not change the other.
     */
    private static final SdkConfig sharedInstance = new SdkConfig();
    private String baseUrl;
    private String accountsUrl;
    private String clientId;
    private ZiamLoginConfig defaultAccount;
    private String scopes;
    private String deviceTag;
    private String signUpUrl;
    private String apiBaseUrl;
    private String tokenKey;
    private String redirectScheme;
    private String accountsDomain;
    private boolean skipIntro = false;
    private boolean requireDeviceLock = false;
    private boolean isWebLogin = false;
    /**
     * These two flags are read only by setScopes and buildScopes, and both start out false.
     */
    private boolean skipScopeEncoding = false;
    private boolean useDefaultScopes = false;
    private boolean isForceSignIn = false;
    private boolean isLogoutOnExit = false;
    private boolean isMultiAccount = false;
    private boolean isAndroidClient = false;
    private boolean isTokenLogin = false;
    private boolean isFederated = false;
    private boolean autoLogin = false;
    private boolean skipHandshake = false;
    // 1: OneAuth always, 2: legacy account type, 3: OneAuth only when installed
    private int accountMode = 3;
    private boolean isConfirmDialog = false;
    private boolean isPromptLogout = true;
    private boolean isAnimated = false;
    private boolean isDebug = false;
    private boolean isPhotoSupported = false;
    private boolean isPolicyAccepted = false;
    private int animationMode = -2;
    private String temporaryToken = "";
    private int finishAnimationCode = -2;
    private int startExitCode = -2;
    // selects the OneAuth account type, see getAppPackage
    private int appVariant = 0;
    /**
     * Both maps start as null. Each has* check accepts a map only when it holds exactly four
     * entries, one for each animation key read below.
     */
    private Map<String, Integer> enterAnimationMap = null;
    private Map<String, Integer> exitAnimationMap = null;

    private List<ZiamLoginConfig> accountsList;
    private boolean isRetry = false;
    private boolean isChromeTab = false;
    private boolean isTestMode = false;
    /**
     * The constructor is private, so sharedInstance is the only SdkConfig, and every path that
     * reaches the fields, including getApiBaseUrl's direct read of sharedInstance, sees the same
     * values.
     */
    private SdkConfig() {
        accountsList = new ArrayList<>();
        accountsList.add(new ZiamLoginConfig(ZiamDataCenter.Companion.getCom(), "https://accounts.zoho.com/register?", AuthUtils.getDefaultSignUpParams()));
        defaultAccount = new ZiamLoginConfig(ZiamDataCenter.Companion.getCom(), "https://accounts.zoho.com/register?", AuthUtils.getDefaultSignUpParams());
    }
    private Map<String, Integer> getExitAnimationMap() {
        return exitAnimationMap;
    }

    static SdkConfig getInstance() {
        return sharedInstance;
    }

    private boolean hasExitAnimationMap() {
        return getExitAnimationMap() != null && getExitAnimationMap().size() == 4;
    }

    private Map<String, Integer> getEnterAnimationMap() {
        return enterAnimationMap;
    }

    Boolean getSkipHandshake() {
        return skipHandshake;
    }

    int getAnimationMode() {
        return animationMode;
    }

    /**
     * Reads the exit map first. If that map is null or lacks the key, the call or the unboxing
     * throws, the crash is reported, and the enter map is read instead. Example: exit map null and
     * enter map FINISH_ENTER_ANIMATION=5 returns 5. If the enter map fails too, its exception is
     * not caught here. The three getters below follow the same pattern.
     */
    int getFinishEnterAnimation() {
        try {
            return getExitAnimationMap().get("FINISH_ENTER_ANIMATION");
        } catch (Exception exception) {
            ErrorHandler.handleCrash(exception);
            return readFinishEnterAnimation();
        }
    }

    int getFinishExitAnimation() {
        try {
            return getExitAnimationMap().get("FINISH_EXIT_ANIMATION");
        } catch (Exception exception) {
            ErrorHandler.handleCrash(exception);
            return readFinishExitAnimation();
        }
    }

    int getStartEnterAnimation() {
        try {
            return getExitAnimationMap().get("START_ENTER_ANIMATION");
        } catch (Exception exception) {
            ErrorHandler.handleCrash(exception);
            return readStartEnterAnimation();
        }
    }

    int getStartExitAnimation() {
        try {
            return getExitAnimationMap().get("START_EXIT_ANIMATION");
        } catch (Exception exception) {
            ErrorHandler.handleCrash(exception);
            return readStartExitAnimation();
        }
    }

    String getSignUpUrl() {
        return signUpUrl;
    }

    String getTemporaryToken() {
        return temporaryToken;
    }

    int getFinishAnimationCode() {
        return finishAnimationCode;
    }

    int getStartExitCode() {
        return startExitCode;
    }

    String getRemoteToken() {
        return tokenKey;
    }

    /**
     * accountMode 1 always returns true, and 3 asks DataCenterHelper whether the app is installed.
     * Mode 2, or any other value, returns false.
     */
    boolean isOneAuthAvailable(Context context) {
        if(accountMode == 1) {
            return true;
        }
        else if(accountMode == 3) {
            return DataCenterHelper.getInstance(context).isOneAuthInstalled();
        }
        return false;
    }

    int readStartExitAnimation() {
        return getEnterAnimationMap().get("START_EXIT_ANIMATION");
    }

    boolean hasEnterAnimationMap() {
        return getEnterAnimationMap() != null && getEnterAnimationMap().size() == 4;
    }

    boolean hasAnimations() {
        return hasEnterAnimationMap() || hasExitAnimationMap();
    }

    Boolean getAutoLogin() {
        return autoLogin;
    }

    boolean isTokenLogin() {
        return isTokenLogin;
    }

    /**
     * True only for accountMode 2. Mode 1 and mode 3 both return false here.
     */
    boolean isLegacyAccountType() {
        return accountMode == 2;
    }

    boolean isForceSignIn() {
        return isForceSignIn;
    }

    boolean isLogoutOnExit() {
        return isLogoutOnExit;
    }


    boolean isConfirmDialog() {
        return isConfirmDialog;
    }

    boolean isMultiAccount() {
        return isMultiAccount;
    }

    boolean isPromptLogout() {
        return isPromptLogout;
    }

    /**
     * To check whether requests have to be marked as coming from an Android client
     *
     * @return true/false
     */
    public boolean isAndroidClient() {
        // This flag is written only by Builder.setEnhanceScope; no setter carries its own name.
        return isAndroidClient;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isPhotoSupported() {
        return isPhotoSupported;
    }

    public boolean isPolicyAccepted() {
        return isPolicyAccepted;
    }

    public boolean isChromeTab() {
        return isChromeTab;
    }

    public boolean shouldSkipIntro() {
        return skipIntro;
    }


    public String getAccountsUrl() {
        return accountsUrl;
    }

    public String getApiBaseUrl() {
        return SdkConfig.sharedInstance.apiBaseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public ZiamLoginConfig getDefaultAccount() {
        return defaultAccount;
    }

    public String getRedirectScheme() {
        return redirectScheme;
    }

    public String getScopes() {
        return scopes;
    }

    public boolean isWebLoginEnabled() {
        return isWebLogin;
    }

    int readFinishEnterAnimation() {
        return getEnterAnimationMap().get("FINISH_ENTER_ANIMATION");
    }

    int readFinishExitAnimation() {
        return getEnterAnimationMap().get("FINISH_EXIT_ANIMATION");
    }

    int readStartEnterAnimation() {
        return getEnterAnimationMap().get("START_ENTER_ANIMATION");
    }

    String getAccountsDomain() {
        return accountsDomain;
    }

    /**
     * appVariant 1, 2 or 3 returns a fixed type and ignores updated. Any other value lets updated
     * choose between the two default types: true gives the one ending in ".zuid". updated is
     * unboxed only in that last case, so a null fails only there.
     */
    String getAppPackage(Boolean updated) {
        if (appVariant == 1)
            return "in.nic.noneauth";
        else if (appVariant == 2)
            return "in.gov.oneauth";
        else if (appVariant == 3)
            return "in.gov.oneauth.niclabs";
        else
            return updated ? "com.zoho.accounts.oneauth.zuid" : "com.zoho.accounts.oneauth";
    }

    /**
     * Returns the live list, not a copy. UrlBuilder.findOrCreateAccount changes entries in it, and
     * setAccountsList clears it.
     */
    public List<ZiamLoginConfig> getAccountsList() {
        return accountsList;
    }

    /**
     * To Build the {@link SdkConfig} instance with user provided values
     */
    public static class Builder {
        private static final Builder instance = new Builder();

        public static Builder getInstance() {
            return instance;
        }

        /**
         * This setter fills isAndroidClient, the flag that makes UrlBuilder add is_android=true to
         * auth and logout requests.
         */
        public Builder setEnhanceScope(boolean enhanceScope) {
            sharedInstance.isAndroidClient = enhanceScope;
            return instance;
        }

        protected Builder setBaseUrl(String baseUrl) {
            // The value is trimmed, so a null baseUrl throws here.
            sharedInstance.baseUrl = baseUrl.trim();
            return instance;
        }

        public Builder setAccountsUrl(String accountsUrl) {
            sharedInstance.accountsUrl = accountsUrl;
            return instance;
        }

        public Builder setClientId(String clientId) {
            sharedInstance.clientId = clientId;
            return instance;
        }

        protected Builder setDefaultAccount(ZiamLoginConfig defaultAccount) {
            sharedInstance.defaultAccount = defaultAccount;
            return instance;
        }

        /**
         * A null argument is ignored and leaves the previous scopes in place. With
         * skipScopeEncoding, the trimmed string is stored as given. Otherwise it goes through
         * buildScopes.
         */
        public Builder setScopes(String scopes) {
            if (scopes != null) {
                if (sharedInstance.skipScopeEncoding) {
                    sharedInstance.scopes = scopes.trim();
                } else {
                    sharedInstance.scopes = buildScopes(scopes.trim());
                }
            }
            return instance;
        }

        /**
         * Appends fixed scopes to the caller's scopes, lowercases them and formats the result
         * through TokenDatabase. With useDefaultScopes false, "A.B" becomes
         * "a.b,aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.read"
         * before formatting. With useDefaultScopes true, only aaaserver.profile.read is added. An
         * empty input yields only the fixed scopes.
         */
        private static String buildScopes(String scopes) {
            String additionalScopes = "aaaserver.profile.read";
            if (!sharedInstance.useDefaultScopes) {
                additionalScopes += "," + "zohoprofile.userphoto.read,zohoprofile.userphoto.update" + "," + "profile.userinfo.READ";
            }


            if (scopes != null && !scopes.isEmpty()) {
                if (sharedInstance.skipScopeEncoding) {
                    return TokenDatabase.formatScopes(scopes.toLowerCase(Locale.ENGLISH));
                } else {
                    return TokenDatabase.formatScopes(scopes.toLowerCase(Locale.ENGLISH) + "," + additionalScopes.toLowerCase(Locale.ENGLISH));
                }
            } else {
                return TokenDatabase.formatScopes(additionalScopes);
            }
        }

        Builder setWebLogin(boolean isWebLogin) {
            sharedInstance.isWebLogin = isWebLogin;
            return instance;
        }

        protected Builder setDeviceTag(String deviceTag) {
            sharedInstance.deviceTag = deviceTag;
            return instance;
        }

        Builder setSignUpUrl(String signUpUrl) {
            sharedInstance.signUpUrl = signUpUrl;
            return instance;
        }

        protected Builder setApiBaseUrl(String apiBaseUrl) {
            sharedInstance.apiBaseUrl = apiBaseUrl;
            return instance;
        }

        Builder setTokenKey(String tokenKey) {
            sharedInstance.tokenKey = tokenKey;
            return instance;
        }

        public Builder setRedirectScheme(String redirectScheme) {
            if (redirectScheme.endsWith("://")) {
                sharedInstance.redirectScheme = redirectScheme;
            } else {
                sharedInstance.redirectScheme = redirectScheme + "://";
            }
            return instance;
        }

        Builder setAccountsDomain(String accountsDomain) {
            sharedInstance.accountsDomain = accountsDomain;
            return instance;
        }

        public Builder setAccountsList(List<ZiamLoginConfig> accountsList) {
            // The copy is taken before the old list is cleared. A list that came from
            // getAccountsList is the same object that gets cleared, so passing it back in still
            // keeps its entries.
            List<ZiamLoginConfig> newAccountsList = new ArrayList<>(accountsList);
            if (sharedInstance.accountsList != null) {
                sharedInstance.accountsList.clear();
            }
            // If no entry equals a com entry, a com default is added to a copy of the caller's list.
            if (!newAccountsList.contains(new ZiamLoginConfig(ZiamDataCenter.Companion.getCom(), null, null))) {
                newAccountsList.add(new ZiamLoginConfig(ZiamDataCenter.Companion.getCom(), "https://accounts.zoho.com/register?", AuthUtils.getDefaultSignUpParams()));
            }
            sharedInstance.accountsList = newAccountsList;
            // The multi-account flag follows the final size, including any com entry added above.
            // One non-com entry gives size 2 and true; a lone com entry gives size 1 and false.
            Builder.getInstance().setMultiAccount(newAccountsList.size() > 1);
            return instance;
        }

        public Builder setConfirmDialog(boolean isConfirmDialog) {
            sharedInstance.isConfirmDialog = isConfirmDialog;
            return instance;
        }

        public Builder setMultiAccount(boolean isMultiAccount) {
            sharedInstance.isMultiAccount = isMultiAccount;
            return instance;
        }
    }
}
