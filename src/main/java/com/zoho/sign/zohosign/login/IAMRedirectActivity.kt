package com.zoho.sign.zohosign.login

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.util.DeviceProperties as g_2
import com.zoho.accounts.zohoaccounts.DataCenterHelper as g0_2

class IAMRedirectActivity : AppCompatActivity() {

    private fun init() {
        // Called from onCreate after super.onCreate, passing this activity.
        g0_2.getInstance(this@IAMRedirectActivity).handleRedirection(this@IAMRedirectActivity)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When g_2.isTablet is true, the user's orientation is allowed; otherwise portrait is forced.
        if (g_2.isTablet(resources)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        init();
    }
}
