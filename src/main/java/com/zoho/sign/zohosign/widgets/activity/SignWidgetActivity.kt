/*
 * Acts as a pass-through screen between widget taps and the app's real screens. onCreate decodes
 * the redirect ordinal into flags and a SignWidgetRedirectActivity, logs an analytics event, then
 * branches on authentication. Signed-out users go to login, and signed-in users without a sign
 * account get an error dialog. The rest wait for the first current-user value, then redirect,
 * going through the app lock screen when it is due. Each redirect starts one target activity and
 * then finishes this one.
 */
package com.zoho.sign.zohosign.widgets.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.activities.CreatorActivity
import com.zoho.sign.zohosign.activities.LoginActivity
import com.zoho.sign.zohosign.activities.ZohoSignActivity
import com.zoho.sign.zohosign.applock.AppLockEntryActivity
import com.zoho.sign.zohosign.model.asUser
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.AppController
import base.BaseActivity
import extensions.orDefault

class SignWidgetActivity : BaseActivity() {
    /**
     * These three flags are set once in onCreate from the incoming extra, and they decide which
     * extras and intent flags redirectToTarget builds.
     */
    private var isTemplateCreate = false
    private var isSignFlow = false
    private var isSelfSign = false
    /**
     * This can be replaced later: with LOGIN_ACTIVITY when the user is signed out, or with
     * SIGN_ACTIVITY when template creation isn't available.
     */
    private lateinit var redirectActivity: SignWidgetRedirectActivity

    /**
     * Receives the app lock result. Cancel closes this screen and success continues to the target.
     * Any other result code leaves the activity open.
     */
    private val signResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_CANCELED) {
            finish()
        } else if (it.resultCode == Activity.RESULT_OK) {
            redirectToTarget()
        }
    }
    private val dialogClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == -2 || which == -1) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppController.checkAppOnline()
        // The three status-related constants all open the main sign screen, and they share the
        // sign-flow path in redirectToTarget.
        isSignFlow =
            intent.getIntExtra("redirectWidgetActivityExtra", -1) == SignWidgetRedirectActivity.SIGN_ACTIVITY.ordinal
                    || intent.getIntExtra("redirectWidgetActivityExtra", -1) == SignWidgetRedirectActivity.NEED_YOUR_SIGNATURE.ordinal
                    || intent.getIntExtra("redirectWidgetActivityExtra", -1) == SignWidgetRedirectActivity.OUT_FOR_SIGNATURE.ordinal
        isTemplateCreate = intent.getIntExtra("redirectWidgetActivityExtra", -1) == SignWidgetRedirectActivity.CREATE_TEMPLATE.ordinal
        isSelfSign = intent.getIntExtra("redirectWidgetActivityExtra", -1) == SignWidgetRedirectActivity.SELF_SIGN.ordinal

        // The extra holds an ordinal, so the order of the enum's constants must stay in step with
        // what senders put. Reordering the constants would send taps to the wrong screen.
        redirectActivity = SignWidgetRedirectActivity.values()[intent.extras!!.getInt("redirectWidgetActivityExtra")]
        SignWidgetRedirectActivity.values()[intent.extras!!.getInt("redirectWidgetActivityExtra")].addEvents()

        if (userControls.getSessionManager().isAuthenticated()) {
            if (appPreferences.getSignAccount().isEmpty()) {
                dialogHelper.showAlertDialog(this, getString(R.string.zsign_common_error), getString(R.string.zsign_common_account_not_exist_message), dialogClickListener, false)
                return
            }

            val userLiveData = userControls.getCurrentUserLiveData().asLiveData()
            userLiveData.observe(this, object : Observer<DomainUser> {
                override fun onChanged(user: DomainUser?) {
                    userManager.setCurrentUser(user?.asUser())
                    // Removing the observer after the first value keeps later user updates from
                    // starting a second redirect.
                    userLiveData.removeObserver(this)
                    if(appPreferences.isAppLockEnabled()){
                        checkAppLockAndRedirect()
                    }else{
                        redirectToTarget()
                    }

                }
            })
        } else {
            userManager.clearAllUserReferences()
            // redirectToLogin still forwards the original redirect extra, so the login screen
            // receives what the user tapped.
            redirectActivity = SignWidgetRedirectActivity.values()[SignWidgetRedirectActivity.LOGIN_ACTIVITY.ordinal]
            redirectToLogin()
        }
    }


    private fun redirectToTarget() {
        var flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val intent: Intent
        if (isSignFlow) {
            intent = Intent(this@SignWidgetActivity, redirectActivity.getRedirectActivityClass())
            intent.data = getIntent().data
            intent.putExtra(
                "redirectWidgetActivityExtra",
                getIntent().getIntExtra("redirectWidgetActivityExtra", -1)
            )
            // Sign-flow targets get FLAG_ACTIVITY_NEW_TASK on top of the default single-top and
            // clear-top flags.
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            if (isTemplateCreate) {
                val isCreateAndSendAvailable = userManager.getCurrentUser()?.features?.templates.orDefault()
                if (!isCreateAndSendAvailable) {
                    // For example, a template tap by a user whose templates check is false opens
                    // ZohoSignActivity instead of CreatorActivity. isTemplateCreate stays true, so
                    // the fromTemplate extra is still added.
                    redirectActivity = SignWidgetRedirectActivity.values()[SignWidgetRedirectActivity.SIGN_ACTIVITY.ordinal]
                }
            }

            intent = Intent(this@SignWidgetActivity, redirectActivity.getRedirectActivityClass())
            intent.data = getIntent().data
            if (isTemplateCreate) {
                intent.putExtra("fromTemplate", true)
            } else {
                intent.putExtra("isFromWidgets", true)
                intent.putExtra("self_sign", isSelfSign)
            }
            intent.putExtra(
                "redirectWidgetActivityExtra",
                getIntent().getIntExtra("redirectWidgetActivityExtra", -1)
            )
        }

        intent.flags = flags
        startActivity(intent)
        finish()
    }
    private fun checkAppLockAndRedirect() {
        val currentTime = SystemClock.elapsedRealtime()
        // The lock screen shows only when the time since the recorded pause exceeds the keep-alive
        // period, a pause was recorded, no child login is active and the lock is enabled. For
        // example, now 100000, pause 10000 and keep-alive 60000 give a gap of 90000, which is more
        // than 60000, so the lock screen is launched.
        if (currentTime - appPreferences.getPauseTime() > appPreferences.getKeepAlivePeriod() && appPreferences.getPauseTime() != 0L && !userControls.isChildLoggedIn() && appPreferences.isAppLockEnabled()) {
            val intent = Intent(this@SignWidgetActivity, AppLockEntryActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            signResultLauncher.launch(intent)
        } else {
            redirectToTarget()
        }
    }
    private fun redirectToLogin() {
        val intent = Intent(this@SignWidgetActivity, redirectActivity.getRedirectActivityClass())
        intent.putExtra(
            "redirectWidgetActivityExtra",
            getIntent().getIntExtra("redirectWidgetActivityExtra", -1)
        )
        startActivity(intent)
        finish()
    }

    @Keep
    enum class SignWidgetRedirectActivity {
        SIGN_ACTIVITY, LOGIN_ACTIVITY, OTHERS_SIGN,SELF_SIGN,CREATE_TEMPLATE,NEED_YOUR_SIGNATURE,OUT_FOR_SIGNATURE;
        /**
         * Groups the constants by destination: login, the main sign screen for the three status
         * entries, and the creator screen for the three create actions.
         */
        fun getRedirectActivityClass(): Class<*> {
            return when (this) {
                LOGIN_ACTIVITY -> LoginActivity::class.java
                SIGN_ACTIVITY, NEED_YOUR_SIGNATURE, OUT_FOR_SIGNATURE -> ZohoSignActivity::class.java
                OTHERS_SIGN,SELF_SIGN,CREATE_TEMPLATE -> CreatorActivity::class.java
            }
        }

        /**
         * The three create actions log their own events. Every other constant, including
         * LOGIN_ACTIVITY, logs StatusCount.
         */
        fun addEvents() {
            when (this) {
                OTHERS_SIGN -> {
                    AnalyticsTracker.trackEvent(AnalyticsEvent.OthersSign)
                }
                SELF_SIGN -> {
                    AnalyticsTracker.trackEvent(AnalyticsEvent.SelfSign)
                }
                CREATE_TEMPLATE -> {
                    AnalyticsTracker.trackEvent(AnalyticsEvent.CreateTemplate)
                }
                else -> {
                    AnalyticsTracker.trackEvent(AnalyticsEvent.StatusCount)
                }
            }
        }
    }
}
