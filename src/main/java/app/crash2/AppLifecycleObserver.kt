/*
 * Counts started activities from lifecycle events and stores whether any remain started in
 * AppForegroundState, so the app reads as foreground while at least one is started.
 */
package app.crash2

import android.app.Activity
import app.lifecycle.ActivityEvent
import app.lifecycle.ActivityLifecycleObserver

class AppLifecycleObserver : ActivityLifecycleObserver {
    private var startedActivities = 0

    override fun onStateChanged(event: ActivityEvent, activity: Activity) {
        when (event) {
            ActivityEvent.ON_START -> {
                startedActivities++
                AppForegroundState.setForeground(true)
            }
            ActivityEvent.ON_STOP -> {
                // Clamped at zero so an unmatched stop cannot go negative.
                startedActivities = (startedActivities - 1).coerceAtLeast(0)
                AppForegroundState.setForeground(startedActivities > 0)
            }
            else -> {
            }
        }
    }
}
