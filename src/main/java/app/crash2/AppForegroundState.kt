package app.crash2

import com.zoho.zennonix.crash.ZennonixCrashTracker

/**
 * Holds the flag AppLifecycleObserver sets on start and stop, which is read when a crash report is
 * sent.
 */
object AppForegroundState {

    // Private backing field for foreground state, controlled only within this singleton
    private var foreground = false

    // Lazily initialized lifecycle observer, created only when first accessed
    private val lifecycleObserver: AppLifecycleObserver by lazy {
        AppLifecycleObserver()
    }

    // Lazily initialized crash reporter, created only when first accessed
    private val crashReporter: CrashReporter by lazy {
        // The context is fetched from the tracker once, on first access, and kept for the life of
        // this object.
        CrashReporter(context = ZennonixCrashTracker.context)
    }

    // Getter for lifecycle observer
    fun getObserver(): AppLifecycleObserver = lifecycleObserver

    // Getter for crash reporter
    fun getReporter(): CrashReporter = crashReporter

    // Getter for foreground state
    fun isForeground(): Boolean = foreground

    // Setter for foreground state to update app lifecycle status
    fun setForeground(value: Boolean) {
        foreground = value
    }
}
