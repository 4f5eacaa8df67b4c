package com.zoho.sign.zohosign.widgets.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.requestdetail.RequestViewModel
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.util.AppUtils

/**
 * Trampoline started by a tap on a row of the need-your-signature or out-for-signature widget.
 * It reads the widget kind and the request id, checks the login and the app lock, then opens the
 * request in [HomeActivity] the way a deep link does, and finishes itself.
 */
class PendingOrOutForSignatureWidgetActivity : AppCompatActivity() {

    /**
     * Widgets pass these entries by ordinal in "redirectWidgetActivityExtra".
     */
    @Keep
    enum class PendingOrOutForSignatureWidgetRedirectActivity {
        PENDING_DOCUMENT,
        OUT_FOR_SIGNATURE_DOCUMENT
    }

    private val application = ZSApplication.getInstance()
    private val viewModel by lazy { ViewModelProvider(this).get(RequestViewModel::class.java) }

    private val appLockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> openRequest()
                RESULT_CANCELED -> finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadFromIntent(intent)
        if (!AppUtils.getInstance().hasAccount()) {
            openLauncher()
            return
        }
        if (application.repository.isAppLockEnabled()) checkAppLock() else openRequest()
    }

    private fun checkAppLock() {
        val lastMills = application.repository.appPauseTime
        // Same rule as the deep-link screen: a stored time of 0 means no lock time is recorded.
        if (SystemClock.elapsedRealtime() - lastMills > application.repository.getKeepAlivePeriod() && lastMills != 0L) {
            appLockLauncher.launch(Intent(this, AppLockEntryActivity::class.java))
        } else {
            openRequest()
        }
    }

    private fun openRequest() {
        val requestId = intent.getStringExtra("request_id")
        val homeIntent = Intent(this, HomeActivity::class.java).apply {
            putExtra("deepLinking", true)
            if (viewModel.redirectWidgetType == PendingOrOutForSignatureWidgetRedirectActivity.OUT_FOR_SIGNATURE_DOCUMENT.ordinal) {
                putExtra("is_request", true)
                putExtra("request_data", requestId)
                putExtra("is_for_sent_documents", true)
            } else {
                putExtra("is_my_request", true)
                putExtra("my_request_data", requestId)
            }
            putExtra("is_from_widget", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(homeIntent)
        finish()
    }

    /**
     * Signed out: the launcher signs the user in, then hands the widget ordinal to
     * [ZSWidgetActivity].
     */
    private fun openLauncher() {
        val launcherIntent = Intent(this, LauncherScreenActivity::class.java).apply {
            putExtra("handle_splash_screen", true)
            putExtra("sign_in_from_widget", true)
            putExtra("redirectWidgetActivityExtra", viewModel.redirectWidgetType)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(launcherIntent)
        finish()
    }
}
