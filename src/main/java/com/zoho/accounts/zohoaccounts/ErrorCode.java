package com.zoho.accounts.zohoaccounts;

/**
 * Error codes reported by the library, each carrying a message
 * that describes the failure.
 */

public enum ErrorCode {

	/**
	 * Each constant is a single process-wide object. The setters below change it for every later
	 * user of that constant.
	 */
	NETWORK_ERROR("BAD request or network error"), SSL_ERROR("SSL Handshake error"), OK("OK"),
	user_cancelled ("User cancelled"),no_google_credentials_found("No Google credentials found"),nodata("No data in redirection"),
	general_error("Something went wrong"),app_signature_failed("Different App signature"),no_user("No User present"),
	one_auth_token_fetch_failure("Disable battery saver or disable Doze in OneAuth"),user_change_dc("User requested to change Data center"),
	invalid_json_response("Invalid Json Response"), seamless_enhance_failed("manual authentication needed"),
	photo_fetch_failed("photo fetch failed"), custom_sign_up_exception("Custom SignUp URL is empty"),
	main_thread_exception("Network call from Main thread"), remote_token_error("Error when getting remote token"),
	iam_network_response_error("IAM network response null"), chrome_tab_dismissed("chromeTab dismissed"),
	user_cancelled_dc_selection("User cancelled dc selection"), google_sign_in_request_code_failed("Request code failed"),
	google_sign_in_authCode_failed("Could not able to get the auth code"), org_policy_access_denied("Access Denied"),
	google_sign_in_failed("Google sign_in failed"),



	/**
	 * The client identifier provided is invalid.
	 */
	unauthorized_client ("OAuth Client is Invalid"),

	/**
	 * The client identifier/Client Secret provided is invalid.
	 */
	invalid_client ("Invalid Client ID (or) client Credentials did not match"),

	/**
	 * The redirect URI provided is invalid.
	 */
	invalid_redirect_uri ("Invalid Redirect Url configured"),

	/**
	 * The client Secret provided is invalid.
	 */
	invalid_client_secret ("Client Secret did not match"),

	/**
	 * The code provided is not valid.
	 */
	invalid_code ("Code Expired (or) Invalid Refresh Token"),

    /**
     * The code provided is not valid.
     */
	INVALID_OAUTHTOKEN ("Code Expired (or) Invalid Refresh Token"),

	/**
	 * Despite its name, this message describes repeated failures with the same refresh token.
	 */
	access_denied ("Multiple requests failed with same Refresh Token"),

	/**
	 * The scope specified in the request is invalid.
	 */
	invalid_scope ("Invalid Scopes"),

	/**
	 * Scope Enhancement is failed
	 */
	scope_enhancement_failed("Scope enhancement Failed"),

	/**
	 * The fcm token is invalid
	 */
	invalid_fcm_token("FCM token is invalid"),

    /**
     * Refresh token is revoked from web
     */
    invalid_mobile_code("Refresh token revoked from web, Logout!"),

	/**
	 * The type of the grant sent in the request is invalid.
	 */
	invalid_grant ("Invalid grant type"),

	/**
	 * token_limit_reached and refresh_token_limit_reached are distinct constants with similar
	 * messages. Callers must compare the constant, not the text.
	 */
	token_limit_reached("Refresh token limit reached"),

	refresh_token_limit_reached("Limit for refresh token reached"),

	inactive_refreshtoken("Invalid Refresh Token"),

	inactive_refreshtoken_failed("Inactive Refresh Token Activation Failed"),

	/**
	 * The access tokens limit is reached.
	 */
	access_token_limit_reached("Limit for access token reached"),

	invalid_client_type("Invalid client type"),

	invalid_authtoken("Authtoken invalidated"),
	/**
	 * The operation specified for the scope is invalid.
	 */
	invalid_operation_type("Scope does has an invalid operation"),

	/**
	 * User unauthorised , Contact IT Admin
	 */
	UNAUTHORISED_USER("This user account is unauthorised, contact IT Admin"),

	/**
	 * Shares its message with UNAUTHORISED_USER, so only the constant tells a device problem from
	 * a user problem.
	 */
	UNAUTHORISED_DEVICE("This user account is unauthorised, contact IT Admin"),

	unconfirmed_user("User has not confirmed account for more than 7 days"),

	invalid_timestamp("invalid_timestamp"),

	user_feedback("User requested to provide feedback"),

	unconfirmed_user_refresh_failed("Unconfirmed user fetch failed"),

	duplicate_request("Duplicate Request"),

	user_already_logged_in("User already logged in"),

	scope_already_enhanced("Scope already enhanced in server"),

	inactive_user("Unconfirmed user"),

	limit_reached("limit_reached"),

	close_account("close account"),
	authorization_failed("authorization_failed"),

	no_device_lock_enrolled("No device lock enrolled in the device"),

	device_lock_authentication_failed("Device lock authentication failed"),

	invalid_external_url("Invalid Redirect URL"),

	no_pending_notification("No pending notification found"),

	notification_process_error("Error in processing notification data"),

	invalid_redirection("invalid_redirection"),
	/**
	 * Unable to get the temp_token
	 */
	temp_token_not_available("Temp Token not available"),
	/**
	 * Federated Sign In failed
	 */
	federated_sign_in_failed("Federated_Sign_in_Failed"),
	/**
	 * Null Pointer Exception
	 */
	null_pointer_exception("null_pointer_exception"),
	/**
	 * Illegal State Exception
	 */
	illegal_State_Exception("Illegal_State_Exception"),
	/**
	 * Rooted device
	 */
	rooted_device("We suspect that the device might be rooted!!. Login Restricted"),


	/**
	 * Timezone is null or unable to get timezone.
	 */
	invalid_timezone ("Invalid Timezone"),

	/*
	    Activity was null
     */
	activity_closing("The activity passed is not available"),

	user_not_signed_in("User not signed in "),

	setup_device_lock("Device lock is required to access SSO Accounts!! .Kindly configure device Lock"),

	photo_update_success("Photo uploaded to server successfully"),

	photo_update_failure("Photo upload failed check status code."),

	permission_change_not_allowed("Permission Denied"),

	nonce_failed("error while fetching nonce"),

	device_verification_failed("something went wrong during device verification"),

	invalid_login_url("Invalid DC URL provided");



	/**
	 * errorKey stays null until setErrorKey is called.
	 */
	private String errorKey;
	private String zuid;
	private String message = null;
	/**
	 * Placeholder, so getException never returns null unless null is explicitly set.
	 */
	private Throwable exception = new Exception("No Exception");
	ErrorCode(String message) {
		this.message = message;
	}

	/**
	 * Get a message of the error.
	 *
	 * <p>This function will return {@link String} representing
	 * the possible reasons for the failure.</p>
	 */
	public String getMessage() { return message; }

	/**
	 * Returns the declared constant name, e.g. "invalid_grant", with its case kept.
	 */
	String getName() {
		return this.name();
	}

	String getErrorName() {
		return this.name();
	}

	public String getDescription() {
		return message;
	}

	/**
	 * The zuid the server named with this error (user_already_logged_in).
	 */
	String getZuid() {
		return zuid;
	}

	void setZuid(String zuid) {
		this.zuid = zuid;
	}

	/**
	 * Get an exception of the error.
	 *
     * <p>This function will return an Exception if it occurs or it
     * returns an Generic success message.</p>
     *
     * @return {@link Throwable}
	 */
	public Throwable getException() {
		return exception;
	}

	/**
	 * Get an error code of the error.
	 *
	 * <p>This function will return an  code for the specific error</p>
	 *
	 */
	String getErrorKey() {
		return errorKey;
	}

	/**
	 * Overwrites the message for every holder of this constant for the rest of the process. The
	 * constructor text does not come back.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Shared across all uses of the constant; the last call wins.
	 */
	public void setException(Throwable exception) {
		this.exception = exception;
	}

	void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
}
