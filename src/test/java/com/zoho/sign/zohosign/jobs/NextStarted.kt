package com.zoho.sign.zohosign.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** The launcher's next screen comes after its first call to the server. */
internal fun nextStarted(app: Application): Intent {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no screen started")
}
