package com.zoho.zennonix.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import ae.ZennonixServices
import app.crash.AnrSender
import app.crash.CrashHandler
import app.crash.CrashListener
import app.crash.CrashTracker
import app.crash.StatsDeliverer
import config.ReloadListener
import zennonix.setup.ZennonixInitializer
import java.util.Locale

/**
 * Base of every library module (analytics, crash tracker, remote config ...). ZennonixInitializer
 * registers each module's single instance here and starts it; the companion holds the settings
 * the modules share.
 */
abstract class ModuleBase {

    enum class ModuleType {
        ANALYTICS,
        CRASH_TRACKER,
        QUARTZ,
        IN_APP_FEEDBACK,
        IN_APP_UPDATE,
        IN_APP_RATING,
        REMOTE_CONFIG,
        CROSS_PROMOTION,
        LOGGER,
        PUSH_NOTIFICATION,
    }

    abstract fun getModuleType(): ModuleType

    /** Called once from [start], after the module's context is known. */
    protected abstract fun onInitialized()

    open val feedbackListener: Any?
        get() = null

    open val analyticsListener: Any?
        get() = null

    open val updateListener: Any?
        get() = null

    val context: Context
        get() = ZennonixServices.context

    var currentActivity: Activity? = null
        private set

    private var started = false

    fun start(activity: Activity?) {
        currentActivity = activity
        if (started) return
        started = true
        onInitialized()
    }

    /** Sends ANR reports; the ANR sender is one of the library's shared parts. */
    val analyticsProvider: AnrSender
        get() = ZennonixServices.anrSender

    /** Builds the crash and non-fatal store and uploader from the library's shared parts. */
    internal fun createStatsDeliverer(): StatsDeliverer = CrashTracker(
        context, ZennonixServices.database, ZennonixServices.authNetworkClient, ZennonixServices.deviceManager,
        ZennonixServices.userRepository, ZennonixServices.deviceTrackingManager, getModulePreferences()
    )

    /** Installs the crash handler in front of the current default handler, with [listener] told of each crash. */
    fun setExceptionHandler(listener: CrashListener) {
        CrashHandler(Thread.getDefaultUncaughtExceptionHandler()).addListener(listener)
    }

    /** Runs the library's background sync now instead of waiting for the next tick. */
    fun syncNow() {
        ZennonixInitializer.startBackgroundTasks()
    }

    /** Each module keeps its own preference file, named after its type. */
    fun getModulePreferences(): SharedPreferences =
        context.getSharedPreferences("zennonix_module_" + getModuleType().name.lowercase(Locale.ROOT), Context.MODE_PRIVATE)

    companion object {
        private val modules = ArrayList<ModuleBase>()
        private val feedbackListeners = ArrayList<Any>()
        private val analyticsListeners = ArrayList<Any>()
        private val updateListeners = ArrayList<Any>()

        /** Null keeps the system locales; set, the library's screens use these. */
        var locale: Array<Locale>? = null

        /** 0 until the user has been through the consent step. */
        var onboardingState: Int = 0

        var isLightTheme: Boolean = true
            private set

        var isStatsEnabled: Boolean = true

        var isDebugViewEnabled: Boolean = false

        /** Set from the server's module settings; an archived app version records nothing. */
        private var versionArchived = false

        /** Set from the server's module settings (the plan's error tracking). */
        private var errorTrackingEnabled = true

        /** Start time of the current session, 0 until a session has started. */
        private var sessionStartTime = 0L

        fun isVersionArchived(): Boolean = versionArchived

        fun setVersionArchived(archived: Boolean) {
            versionArchived = archived
        }

        fun isErrorTrackingEnabled(): Boolean = errorTrackingEnabled

        fun getLastSyncTime(): Long = sessionStartTime

        fun startSession(startTime: Long) {
            sessionStartTime = startTime
        }

        private var encryptionEnabled = false

        /** The library's build-time settings, handed to the modules after a data-centre switch. */
        var config: ReloadListener? = null
            private set

        fun updateConfig(config: ReloadListener) {
            this.config = config
        }

        fun getModules(): MutableList<ModuleBase> = modules

        /** Id of the registered module of [type] (its type's ordinal), null when none is registered. */
        fun getModuleId(type: ModuleType): Int? = modules.firstOrNull { it.getModuleType() == type }?.let { type.ordinal }

        fun getAllModules(): List<ModuleBase> = modules.toList()

        fun addFeedbackListener(listener: Any) { feedbackListeners.add(listener) }

        fun addAnalyticsListener(listener: Any) { analyticsListeners.add(listener) }

        fun addUpdateListener(listener: Any) { updateListeners.add(listener) }

        fun setLightTheme(isLight: Boolean) {
            isLightTheme = isLight
        }

        fun isEncryptionEnabled(): Boolean = encryptionEnabled

        fun setEncryptionEnabled(enabled: Boolean) {
            encryptionEnabled = enabled
        }

        /** The library logs only when its build settings ask for debug mode. */
        fun isLoggingEnabled(): Boolean = isDebugMode()

        /** Theme resource the app gives the library's screens; 0 keeps the library's own style. */
        var appVersionCode: Int = 0

        /** True once the analytics module is registered. */
        val isAnalyticsEnabled: Boolean
            get() = getModuleId(ModuleType.ANALYTICS) != null
    }
}
