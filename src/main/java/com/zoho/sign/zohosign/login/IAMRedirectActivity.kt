package com.zoho.sign.zohosign.login

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.util.g_2
import com.zoho.accounts.zohoaccounts.g0_2

class IAMRedirectActivity : AppCompatActivity() {

    private fun init() {
        // Called from onCreate after super.onCreate, passing this activity.
        g0_2.a.a(this@IAMRedirectActivity).m(this@IAMRedirectActivity)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When g_2.b is true, the user's orientation is allowed; otherwise portrait is forced.
        if (g_2.b(resources)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            val currentOrientation = resources.configuration.orientation
            // Portrait is requested only when the orientation is not already portrait.
            if (currentOrientation != Configuration.ORIENTATION_PORTRAIT)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        init();
    }
}
