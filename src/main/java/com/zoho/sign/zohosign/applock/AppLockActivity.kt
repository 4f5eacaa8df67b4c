/*
 * Locks the app behind either a PIN dialog or a biometric prompt, chosen by the authenticationTag
 * extra; any other tag shows nothing. Biometric outcomes go through finishWithResult. That method
 * puts an errorData bundle with errorCode and errorString into the result, then calls
 * onBackPressed, which pops the fragment back stack and finishes. A success returns RESULT_OK with
 * code -1, a cancel or unknown error returns RESULT_CANCELED, and a lockout returns 61.
 */
package com.zoho.sign.zohosign.applock

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zoho.sign.zohosign.R
import md.BiometricAuthHelper
import md.PinAuthenticationDialog
import java.util.concurrent.Executor

class AppLockActivity : AppCompatActivity() {
    /**
     * Passed to PinAuthenticationDialog to pick between setting a PIN and checking one.
     */
    private var isSetPin = false
    /**
     * Chooses the biometric prompt's description text.
     */
    private var isConfigure = false
    private var biometricPrompt: BiometricPrompt? = null
    private var authenticationTag: String?=null

    private fun popFragmentBackStack(){
        // The pop runs only when entries exist, so it is safe to call before any fragment has been
        // added.
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStackImmediate()
    }

    override fun onBackPressed() {
        popFragmentBackStack()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Only API 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        readIntentExtras()
        authenticate()
    }

    private fun readIntentExtras(){
        isSetPin = intent.getBooleanExtra("isSetPin", false)
        isConfigure = intent.getBooleanExtra("isConfigure", false)
        authenticationTag = intent.getStringExtra("authenticationTag")
    }

    private fun authenticate(){
        when{
            authenticationTag == AuthenticationTag.PRIMARY_AUTH_MODE.tagName->{
                val securityFragment = PinAuthenticationDialog.newInstance(isSetPin)
                // The tag check stops a second PIN dialog when the activity is recreated with one
                // still attached.
                if (supportFragmentManager.findFragmentByTag("pinAuthenticationTag") == null)
                    securityFragment.show(supportFragmentManager, "pinAuthenticationTag")
            }
            authenticationTag == AuthenticationTag.BIOMETRIC_AUTH_MODE.tagName->{
                val authCallback = ContextCompat.getMainExecutor(this)
                val biometricStatus = BiometricAuthHelper.getInstance().checkBiometric(this)
                // checkBiometric returns a pair: whether biometrics can be used, and a message.
                // When they can't, the activity finishes with status 0 and error code 0, carrying
                // that message.
                when(biometricStatus.first){
                    true->{
                        showBiometricPrompt(authCallback)
                    }
                    else->{
                        finishWithResult(0, 0,  biometricStatus.second)
                    }
                }
            }
        }
    }

    private fun showBiometricPrompt(callback: Executor) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(R.string.zsign_security_fragment_biometric_prompt_title))
            setSubtitle("")
            setDescription(if(isConfigure)getString(R.string.zsign_security_fragment_biometric_prompt_description) else getString(R.string.zsign_security_fragment_app_lock_message))
            setNegativeButtonText(getString(R.string.zsign_common_cancel))
        }.build()
        biometricPrompt = BiometricPrompt(this,callback,object : BiometricPrompt.AuthenticationCallback(){
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Cancellations and lockouts end the activity with their own codes; other error
                // codes end it as cancelled.
                when(errorCode){
                    BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON->{
                        finishWithResult(RESULT_CANCELED, errorCode, errString)
                    }
                    // Lockouts are reported with result code 61
                    BiometricPrompt.ERROR_LOCKOUT->{
                        finishWithResult(61, errorCode, errString)
                    }
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT->{
                        finishWithResult(61, errorCode, errString)
                    }
                    else->{
                        finishWithResult(RESULT_CANCELED, errorCode, errString)
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Success reports error code -1 with an empty message.
                finishWithResult(RESULT_OK, -1, "")
            }
        })
        biometricPrompt?.authenticate(promptInfo)
    }

    /**
     * The result is set before onBackPressed, so it is in place when finish runs. Every status
     * path ends the activity.
     */
    fun finishWithResult(statusCode : Int, authErrorCode: Int, message : CharSequence){
        val bundle = Bundle()
        bundle.putInt("errorCode", authErrorCode)
        bundle.putString("errorString", message.toString())
        val resultIntent = Intent()
        resultIntent.putExtra("errorData",bundle)
        setResult(statusCode,resultIntent)
        onBackPressed()
    }
}
