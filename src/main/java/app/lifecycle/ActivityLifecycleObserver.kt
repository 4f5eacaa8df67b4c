package app.lifecycle

import android.app.Activity

/** Told of every lifecycle step of the app's activities. */
interface ActivityLifecycleObserver {
    fun onStateChanged(event: ActivityEvent, activity: Activity)
}
