/*
 * Drives Google sign-in through Credential Manager. signIn clears stored credential state first
 * when a Google account is remembered, then requests a Google ID token. A Google ID token
 * credential leads to an authorization request whose server auth code is exchanged through
 * AccountTokenManager. Outcomes go to the shared AccountDatabase.signInCallback.
 * Credential-request failures other than cancellation fall back to DataCenterHelper's provider
 * sign-in.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import androidx.activity.result.IntentSenderRequest
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sign.enums.SsoProvider

internal class GoogleSignInActivity(
    val activity: Activity,
    private val googleClientId: String,
) {
    /**
     * Set from googleClientId in signIn. requestCredential asserts it is non-null, so signIn must
     * run before any request.
     */
    private var clientId: String? = null
    private lateinit var credentialManager: CredentialManager
    /**
     * Passed with the consent intent sender; its result is delivered to the host activity's
     * onActivityResult, not to this class.
     */
    private val requestCode = 1099
    fun signIn() {
        clientId = googleClientId
        credentialManager = CredentialManager.create(activity)
        // With no remembered account the request starts at once. Otherwise the clear and the
        // request run in order in one coroutine, so the request starts only after the clear
        // finishes.
        if(GoogleSignIn.getLastSignedInAccount(activity)==null){
            requestCredential()
        }else{
            CoroutineScope(Dispatchers.Main).launch {
                initAndGetCredential()
                requestCredential()
            }
        }
    }

    private fun startAuthorization(){
        // The fallback runs only while a sign-in callback is registered; GoogleSignInCallback
        // forwards its results to that same callback.
        AccountDatabase.signInCallback?.let {
            val googleSignInCallback = GoogleSignInCallback()
            DataCenterHelper.getInstance(activity).signInWithProvider(
                activity,
                googleSignInCallback, SsoProvider.GOOGLE,
            )
        }
    }

    private fun handleCredentialResponse(credentialResult: GetCredentialResponse) {
        val credential = credentialResult.credential
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val requestedScopes = listOf(Scope("profile"))
                // Asks for the profile scope with offline access, which lets the result carry a
                // server auth code for the client ID.
                val authorizationRequest = AuthorizationRequest.builder()
                    .setRequestedScopes(requestedScopes)
                    .requestOfflineAccess(clientId?:"")
                    .build()

                Identity.getAuthorizationClient(activity)
                    .authorize(authorizationRequest)
                    .addOnSuccessListener { result->
                        if (result.hasResolution() ) {
                           // When consent or account selection is needed, the pending intent's
                           // sender is started from the activity with requestCode, no fill-in
                           // intent and no flags.
                           result.pendingIntent?.let { pendingIntent ->
                                pendingIntent.intentSender?.let {
                                    val intentSenderRequest =IntentSenderRequest.Builder(it).build()
                                    activity.startIntentSenderForResult(
                                        it,
                                        requestCode,
                                        null,0,0,0
                                    )
                                }
                               }
                        }else {
                                // With no resolution, a present auth code goes to
                                // AccountTokenManager together with the current callback; a
                                // missing code is reported as google_sign_in_failed.
                                result.serverAuthCode?.let { serverAuthCode ->
                                    AccountTokenManager.getInstance(activity).handleAuthCodeAsync(activity,
                                        AccountDatabase.signInCallback,serverAuthCode)
                                }?: kotlin.run {
                                    AccountDatabase.signInCallback?.onError(ErrorCode.google_sign_in_failed)
                                }
                            }

                    }
                    .addOnFailureListener {
                        AccountDatabase.signInCallback?.onError(ErrorCode.google_sign_in_failed)
                    }
            }
        } else {
            // Any credential that is not a CustomCredential is reported as google_sign_in_failed.
            AccountDatabase.signInCallback?.onError(ErrorCode.google_sign_in_failed)
        }
    }

    private fun requestCredential() {
        // Offers all Google accounts on the device, not only those already authorized, and
        // disables auto-selection so the user picks one.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(clientId!!)
            .setAutoSelectEnabled(false)
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        CoroutineScope(Dispatchers.Main).launch {
            // The Credential Manager catch comes first so those errors reach handleError. Any
            // other exception, including one thrown while handling the response, goes straight to
            // the provider fallback.
            try {
                val credential = credentialManager.getCredential(activity, request)
                handleCredentialResponse(credential)
            } catch (exception: GetCredentialException) {
                handleError(exception)
            }
            catch (ex: Exception){
                startAuthorization()
            }
        }
    }

    private suspend fun initAndGetCredential() {
        // Creates the manager when this runs before signIn has set it.
        if (!::credentialManager.isInitialized) {
            credentialManager = CredentialManager.create(activity)
        }
        // Suspends until the clear completes, so the caller's next request starts afterwards.
        credentialManager.clearCredentialState(
            ClearCredentialStateRequest()
        )

    }

    fun handleError(e: GetCredentialException) {
        // Handle the error based on the type of exception
        if (e is GetCredentialCancellationException) {
            // The exception is attached to user_cancelled before it is reported.
            val cancelled = ErrorCode.user_cancelled
            cancelled.setException(e)
            AccountDatabase.signInCallback?.onError(cancelled)
        } else {
            // Any other credential error falls back to the provider sign-in instead of reporting
            // an error.
            startAuthorization()
        }
    }



    /**
     * Looks up the current sign-in callback on each call and forwards success and failure to it;
     * completion is ignored.
     */
    class GoogleSignInCallback : SignInCallback(){
        override fun onSuccess(iamToken: AuthToken) {
            AccountDatabase.signInCallback?.onSuccess(iamToken)
        }

        override fun onError(errorCode: ErrorCode) {
            AccountDatabase.signInCallback?.onError(errorCode)
        }

        override fun onComplete() {

        }

    }

}
