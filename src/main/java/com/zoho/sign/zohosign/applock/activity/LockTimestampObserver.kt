package com.zoho.sign.zohosign.applock.activity

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zoho.sign.zohosign.ZSApplication

/**
 * Stores the time the app was paused and marks the app as locked again.
 */
class LockTimestampObserver : DefaultLifecycleObserver {

    /**
     * Stores elapsedRealtime, which keeps counting through deep sleep but restarts at boot, then
     * marks the app locked again.
     */
    override fun onStop(owner: LifecycleOwner) {
        ZSApplication.getInstance().repository.setAppPauseTime(SystemClock.elapsedRealtime())
        AppLockState.getInstance().lock()
    }
}
