/*
 * Activity that sets its orientation by device type on creation, then hands itself to
 * DataCenterHelper's redirection handling.
 */
package com.zoho.sign.zohosign.login

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.util.DeviceProperties
import com.zoho.accounts.zohoaccounts.DataCenterHelper

class IAMRedirectActivity : AppCompatActivity() {

    private fun init() {
        // The activity serves both as the context for getInstance and as the target of
        // handleRedirection.
        DataCenterHelper.getInstance(this@IAMRedirectActivity).handleRedirection(this@IAMRedirectActivity)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When DeviceProperties.isTablet is true, the user's orientation is allowed; otherwise portrait is forced.
        if (DeviceProperties.isTablet(resources)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Runs only after super.onCreate, so redirection starts on a fully created activity.
        init();
    }
}
