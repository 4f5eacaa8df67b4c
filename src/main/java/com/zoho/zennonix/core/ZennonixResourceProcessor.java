/*
 * Supplies a fixed set of configuration values as strings through the ReloadListener getters, plus
 * three more getters that carry no @Override. The class keeps no state, and each call builds its
 * result afresh. Most getters return a literal, while the secret key and the server URL read a JVM
 * system property with a literal fallback. Settings can be read in any order with the same
 * outcome, except that the two property-backed getters follow later changes to their system
 * properties.
 */
package com.zoho.zennonix.core;

import config.ReloadListener;

/**
 * Every getter returns a fixed string literal, except the server URL, which the system property
 * "zennonix.server.url" may replace. Numeric and boolean settings are also returned as text, and
 * callers must parse them.
 */
public class ZennonixResourceProcessor implements ReloadListener {
    @Override
    public String getAppReleaseVersionId() {
        return "FIRST_ID_PLACEHOLDER";
    }

    /**
     * Like getServerUrl, this reads a system property on every call and falls back to a fixed
     * default only when the property is unset.
     */
    @Override
    public String getSecretKey() {
        return System.getProperty("zennonix.secret.key", "SECRET_KEY_PLACEHOLDER");
    }

    @Override
    public String getPortalId() {
        return "SECOND_ID_PLACEHOLDER";
    }

    @Override
    public String getProjectId() {
        return "THIRD_ID_PLACEHOLDER";
    }

    @Override
    public String getAaid() {
        return "FOURTH_ID_PLACEHOLDER";
    }

    @Override
    public String getDebugFlag() {
        return "false";
    }

    @Override
    public String getSchemeCode() {
        return "1";
    }

    @Override
    public String getMapId() {
        return "FIFTH_ID_PLACEHOLDER";
    }

    @Override
    public String getFrameworkId() {
        return "SIXTH_ID_PLACEHOLDER";
    }

    @Override
    public String getLogLevel() {
        return "1";
    }

    @Override
    public String getPlatformId() {
        return "4";
    }

    @Override
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuYFdWaF6z4bP1txQBPZv7zc/SIf91++izZ99yTz1vm29KZCbultlgc303g30H64Gi6ywflsSHJJmu5iGvcOTt0TnYAx5yb2tPUAXJMicLsJKuhBeB72Fse89sgNoLYtj9xBL8IMyiJknX4vcaLmpFsm8GCRVojo0QqcoC1V9g8MphtQ2D2uhsmRWJ+VTwlqx45bPT4uLBInkTd/2ViDvEwQHmUWof1whswqOk8TLcTX79Apmq8oEhnu6BjqHl8BwtjatfTOPcsaXAoS/9nQdY89O/hOUpwCWyANCUdPUzF3dRI2dG8ExXReotYdiyGpTUhMHW897aLUO6AZ17oRMlwIDAQAB";
    }

    @Override
    public String getServerUrl() {
        return System.getProperty("zennonix.server.url", "https://zennonix.zoho.in");
    }

    @Override
    public String getAppVersionId() {
        return "NINTH_ID_PLACEHOLDER";
    }

    @Override
    public String getApid() {
        return "TENTH_ID_PLACEHOLDER";
    }

    public String getPackageName() {
        return "com.zoho.sign.zohosign";
    }

    /**
     * Despite the is- prefix, this returns the string "true" rather than a boolean, so a condition
     * must compare or parse it.
     */
    public String isEnabled() {
        return "true";
    }

    public String getVersion() {
        return "1";
    }
}
