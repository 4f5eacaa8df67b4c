package com.zoho.accounts.zohoaccounts;

/**
 * One stored OAuth token row (type "AT", "RT" or "CS") as the token stores hand it out.
 */
public class AccessToken {
    String token;
    long expiry;
    String scopes;
    String type;
    String zuid;
    String apiDomain;

    AccessToken(String token, long expiry, String scopes, String type) {
        this(token, expiry, scopes, type, null, null);
    }

    AccessToken(String token, long expiry, String scopes, String type, String zuid, String apiDomain) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
        this.type = type;
        this.zuid = zuid;
        this.apiDomain = apiDomain;
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getScopes() {
        return scopes;
    }

    public String getType() {
        return type;
    }

    public String getZuid() {
        return zuid;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    /**
     * A token for WMS counts as expired seven minutes early (see AccountHelper.adjustExpiry).
     */
    boolean isExpired(boolean forWMS) {
        return AccountHelper.adjustExpiry(expiry, forWMS) <= System.currentTimeMillis();
    }
}
