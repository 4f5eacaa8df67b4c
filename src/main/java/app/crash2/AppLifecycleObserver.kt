package app.crash2

import android.app.Activity
import app.lifecycle.ActivityEvent
import app.lifecycle.ActivityLifecycleObserver

class AppLifecycleObserver : ActivityLifecycleObserver {
    override fun onStateChanged(event: ActivityEvent, activity: Activity) {
        // Only start and stop change the flag; every other event leaves the last value in place.
        when (event) {
            ActivityEvent.ON_START -> {
                AppForegroundState.setForeground(true)
            }
            ActivityEvent.ON_STOP -> {
                AppForegroundState.setForeground(false)
            }
            else -> {
            }
        }
    }
}
