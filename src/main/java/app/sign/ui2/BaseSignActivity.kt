/*
 * Base activity that sets screen orientation by device type, turns on edge-to-edge drawing, and
 * routes SignException failures to one of four outcomes. showFailure gets the message from
 * AppUtils, then chooses, in priority order, logout handling, a toast, a subclass hook for three
 * specific error codes, or an error dialog. Subclasses react through onCancelled and onErrorCode,
 * which do nothing here.
 */
package app.sign.ui2

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.resources.IntResourceIds
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

open class BaseSignActivity: AppCompatActivity() {
    val preferences: AppUtils = AppUtils.getInstance()
    val app = ZSApplication.instance

    /**
     * Checks run in order, so an exception flagged both haveToLogout and showAsToast takes the
     * logout branch, and errorCode 3001 with showAsToast true only shows a toast and never reaches
     * onErrorCode.
     */
    open fun showFailure(zsFailureException: SignException, specificErrorMessage: String? = null) {
        val errorMessage = preferences.getErrorMessage(zsFailureException, specificErrorMessage)
        val errorCode = zsFailureException.errorCode

        when {
            zsFailureException.haveToLogout -> {
                // A message equal to the user-cancelled one is not toasted, but onCancelled still
                // runs.
                if (errorMessage != ErrorCode.user_cancelled.message) {
                    showToast(errorMessage)
                }
                onCancelled()
            }

            zsFailureException.showAsToast -> {
                showToast(errorMessage)
            }

            // Only these three codes reach onErrorCode, and any other code without the flags above
            // ends in a dialog.
            errorCode == 8004 ||
                    errorCode == 3001 ||
                    errorCode == 12007 -> {
                onErrorCode(errorCode, errorMessage)
            }

            else -> {
                AlertDialogHelper.showDialog(
                    title = getString(IntResourceIds.error_dialog_title),
                    message = errorMessage,
                    fragmentManager = supportFragmentManager
                )
            }
        }
    }

    open fun onCancelled(){

    }
    open fun onErrorCode(errorCode: Int, errorMessage: String){

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs on every creation of any subclass, before the orientation is chosen and before
        // super.onCreate.
        app.requestInAppReview(this)
        // Orientation is requested before super.onCreate. Tablets follow the user's rotation, and
        // phones are locked to portrait.
        if (preferences.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

    }
}
