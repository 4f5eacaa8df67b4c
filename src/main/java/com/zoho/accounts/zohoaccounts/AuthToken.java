package com.zoho.accounts.zohoaccounts;

import java.util.HashMap;

/**
 * Result of a token request: the access token on success, or an error code (with the server's
 * unc_token / inc_token when the error carries one).
 */
public class AuthToken {
    private String token;
    private long expiresIn = -1L;
    private String apiDomain;
    private String zuid;
    private ErrorCode status;

    public AuthToken(ErrorCode errorCode) {
        this.status = errorCode;
    }

    public AuthToken(String token, ErrorCode errorCode) {
        this.token = token;
        this.status = errorCode;
    }

    public AuthToken(AccessToken accessToken) {
        this.token = accessToken.token;
        this.expiresIn = accessToken.expiry;
        this.apiDomain = accessToken.apiDomain;
        this.zuid = accessToken.zuid;
        this.status = ErrorCode.OK;
    }

    public AuthToken(AccessToken accessToken, boolean forWMS, String zuid) {
        this(accessToken);
        this.expiresIn = AccountHelper.adjustExpiry(accessToken.expiry, forWMS);
        this.zuid = zuid;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public String getZuid() {
        return zuid;
    }

    public ErrorCode getStatus() {
        return status;
    }

    public ErrorCode getCode() {
        return status;
    }

    public ErrorCode getErrorCode() {
        return status;
    }

    public ErrorCode getError() {
        return status == ErrorCode.OK ? null : status;
    }

    /**
     * The Authorization header that proves this token to the accounts server (an OAuth 2 bearer
     * token).
     */
    HashMap<String, String> getRequiredHeaderTokens() {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
