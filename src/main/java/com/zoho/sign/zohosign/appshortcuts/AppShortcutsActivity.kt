/*
 * Routes a launcher-shortcut tap to the right screen. onCreate clears the network layer, reads the
 * shortcut kind from the integer extra "redirectShortcutsActivityExtra" (an
 * AppShortcutsRedirectActivity ordinal), logs an analytics event, then branches on login state.
 * Signed-out users go to the launcher screen; signed-in users must pass account and organization
 * checks, then wait for the first user emission. launchRedirectActivity downgrades the target to
 * HomeActivity when the user lacks template or send rights, adds the extras each screen expects,
 * starts it in a fresh task and finishes.
 */
package com.zoho.sign.zohosign.appshortcuts

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import analytics.EventDispatcher
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.zohosign.util.finishOtherTasks

class AppShortcutsActivity : AppCompatActivity() {
    private val application = ZSApplication.getInstance()
    private val userSession = AppUtils.getInstance()

    /**
     * Ordinals are the wire format: ShortcutHelper stores them in shortcut intents and
     * resolveRedirect indexes entries by them, so reordering or inserting constants changes what
     * existing shortcuts open.
     */
    @Keep
    enum class AppShortcutsRedirectActivity {
        OTHERS_SIGN,
        SELF_SIGN,
        CREATE_TEMPLATE,
        HOME_ACTIVITY,
        LOGIN_ACTIVITY,
        NEED_YOUR_SIGNATURE,
        OUT_FOR_SIGNATURE;

        // Only OTHERS_SIGN and SELF_SIGN have their own event; every other constant, including
        // HOME_ACTIVITY and the two document lists, is recorded as CreateTemplate.
        fun addEvents() {
            when (this) {
                OTHERS_SIGN -> EventDispatcher.track(ZSEvents.Shortcuts.OthersSign)

                SELF_SIGN -> EventDispatcher.track(ZSEvents.Shortcuts.SelfSign)

                else -> EventDispatcher.track(ZSEvents.Shortcuts.CreateTemplate)
            }
        }

        // The three creation flows share the SDK creator and the two document lists open through
        // HomeActivity.
        fun getRedirectActivityClass(): Class<*> {
            return when (this) {
                OTHERS_SIGN, SELF_SIGN, CREATE_TEMPLATE -> ZSSDKCreatorActivity::class.java
                HOME_ACTIVITY, NEED_YOUR_SIGNATURE, OUT_FOR_SIGNATURE -> HomeActivity::class.java
                LOGIN_ACTIVITY -> LauncherScreenActivity::class.java
            }
        }
    }

    private lateinit var redirectActivity: AppShortcutsRedirectActivity

    /**
     * These flags keep the requested kind even after redirectActivity is downgraded to
     * HOME_ACTIVITY, and launchRedirectActivity uses them to choose extras.
     */
    private var fromTemplate = false
    private var isSelfSign = false
    private var isOthersSign = false
    private var isOutForSignature = false
    private var userHandled = false

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> launchRedirectActivity()

                RESULT_CANCELED -> finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRedirect()
    }

    private fun initRedirect() {
        NetworkProvider.clearAllNetwork()

        resolveRedirect()
        // The event reflects the requested kind, logged before any downgrade to HOME_ACTIVITY or
        // LOGIN_ACTIVITY.
        redirectActivity.addEvents()

        routeByLoginState()
    }

    /**
     * Each flag compares the extra, read with -1 when absent, against one ordinal, so at most one
     * is true; for example extra 2 sets only fromTemplate, and a missing extra sets none.
     */
    private fun resolveRedirect() {
        fromTemplate =
            intent.getIntExtra(
                "redirectShortcutsActivityExtra",
                -1
            ) == AppShortcutsRedirectActivity.CREATE_TEMPLATE.ordinal

        isSelfSign =
            intent.getIntExtra(
                "redirectShortcutsActivityExtra",
                -1
            ) == AppShortcutsRedirectActivity.SELF_SIGN.ordinal

        isOthersSign =
            intent.getIntExtra(
                "redirectShortcutsActivityExtra",
                -1
            ) == AppShortcutsRedirectActivity.OTHERS_SIGN.ordinal

        isOutForSignature =
            intent.getIntExtra(
                "redirectShortcutsActivityExtra",
                -1
            ) == AppShortcutsRedirectActivity.OUT_FOR_SIGNATURE.ordinal

        // When extras exist without the key, Bundle.getInt gives 0, so OTHERS_SIGN is chosen while
        // isOthersSign stays false.
        redirectActivity = AppShortcutsRedirectActivity.entries[
            intent.extras?.getInt("redirectShortcutsActivityExtra").orDefaultInt()
        ]
    }

    private fun routeByLoginState() {
        // Account id and organization name must both be non-empty; if either is missing, a
        // non-cancelable alert is shown whose negative button or cancel finishes the activity, and
        // no redirect happens.
        if (userSession.hasAccount()) {
            if (application.repository.getAccountId().isEmpty()) {
                AlertDialogHelper.showDialog(
                    getString(ResIdsPrimary.alertTitle),
                    getString(ResIdsPrimary.accountEmailMissingMessage),
                    isCancelable = false,
                    onNegativeButtonClickListener = { finish() },
                    onCancelListener = { finish() },
                    fragmentManager = supportFragmentManager
                )
                return
            }

            if (application.repository.getCurrentOrganizationName().orEmptyString().isEmpty()) {
                AlertDialogHelper.showDialog(
                    getString(ResIdsPrimary.alertTitle),
                    getString(ResIdsPrimary.organizationNameMissingMessage),
                    isCancelable = false,
                    onNegativeButtonClickListener = { finish() },
                    onCancelListener = { finish() },
                    fragmentManager = supportFragmentManager
                )
                return
            }

            // Only the first user emission triggers the redirect
            application.zsHelper.userLiveData().observe(this) { user ->
                if (!userHandled) {
                    // The user is stored first because launchRedirectActivity reads features and
                    // permissions from userSession.
                    userSession.setCurrentUser(user)
                    launchRedirectActivity()
                    userHandled = true
                }
            }
        } else {
            // Signed-out users go to the launcher screen whatever shortcut was tapped; the
            // original extra is still forwarded.
            redirectActivity = AppShortcutsRedirectActivity.LOGIN_ACTIVITY
            launchSplashRedirect()
        }
    }


    /**
     * Template creation needs both the templates feature and create permission, and sending to
     * others needs isDocumentSendAllowed; failing either check retargets HomeActivity instead of
     * the creator.
     */
    private fun launchRedirectActivity() {

        if (fromTemplate) {
            if (userSession.getCurrentUser()?.features?.templates.orDefaultBoolean()) {
                if (!userSession.getCurrentUser()?.profile
                        ?.permissions?.templatesPermission?.create.orDefaultBoolean()
                ) {
                    redirectActivity = AppShortcutsRedirectActivity.HOME_ACTIVITY
                }
            } else {
                redirectActivity = AppShortcutsRedirectActivity.HOME_ACTIVITY
            }
        }

        if (isOthersSign) {
            if (!userSession.getCurrentUser()?.isDocumentSendAllowed("").orDefaultBoolean()) {
                redirectActivity = AppShortcutsRedirectActivity.HOME_ACTIVITY
            }
        }

        // This local shadows the property and holds the Class, not the enum constant.
        val redirectActivity = redirectActivity.getRedirectActivityClass()

        val mainIntent = Intent(this, redirectActivity).apply {
            action = "android.intent.action.VIEW"
            // Extras follow the requested kind, not the final target: a downgraded template
            // request still sends fromTemplate to HomeActivity, SELF_SIGN (ordinal 1) sends
            // is_sign_your_self true, and OTHERS_SIGN sends it false.
            if (fromTemplate) {
                putExtra("fromTemplate", true)
            }else if (isOutForSignature) {
                putExtra("is_for_sent_documents", true)
                putExtra("isFromAppShortcuts", true)
            } else {
                putExtra("isFromAppShortcuts", true)
                putExtra("is_sign_your_self", isSelfSign)
            }
            putExtra(
                "redirectShortcutsActivityExtra",
                intent.extras?.getInt("redirectShortcutsActivityExtra", -1)
            )
            // NEW_TASK with CLEAR_TASK makes the target the root of a fresh task, replacing
            // screens already in it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        finishOtherTasks()
        startActivity(mainIntent)
        finish()
    }

    private fun launchSplashRedirect() {
        finishOtherTasks()
        val mainIntent = Intent(this, redirectActivity.getRedirectActivityClass()).apply {
            putExtra("handle_splash_screen", true)
            putExtra(
                "redirectShortcutsActivityExtra",
                intent.extras?.getInt("redirectShortcutsActivityExtra", -1)
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(mainIntent)
        finish()
    }
}
