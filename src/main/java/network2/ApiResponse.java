/*
 * Mutable holder filled in through setters and read through getters. No field depends on another,
 * so success and error data can be set in any order.
 */
package network2;

import com.zoho.accounts.zohoaccounts.ErrorCode;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * The outcome of one accounts request: the parsed JSON body on success, the error code and
 * exception otherwise.
 */
public class ApiResponse {
    private boolean success;
    /**
     * Starts as an empty object, so getJson returns null only after setJson is given null.
     */
    private JSONObject json = new JSONObject();
    /**
     * Read back through getError; stays null, like exception and headers, until set.
     */
    private ErrorCode errorCode;
    private Exception exception;
    private Headers headers;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public ErrorCode getError() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
