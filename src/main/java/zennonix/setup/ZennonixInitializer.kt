package zennonix.setup

import android.app.Activity
import android.app.Application
import ae.ZennonixServices
import app.logging.ZennonixLogger
import com.zoho.zennonix.core.getServerUrl
import com.zoho.zennonix.core.getConfig
import com.zoho.zennonix.core.ModuleBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Zennonix SDK Initializer.
 * This object handles the initialization and startup of various modules
 * within the Zennonix SDK, such as Analytics, Crash Tracking, Feedback, etc.
 */
object ZennonixInitializer {
    /** Returns the current data center. */
    @JvmStatic
    var dataCenter: String? = null
        private set

    /** When set, the stored data center is compared with the current one during initialization. */
    private var hasActivity = false

    /** Returns true if the SDK is enabled, false otherwise. */
    @JvmStatic
    var enabled :Boolean = false
        get() = field
        private set

    /**
     * Launches background tasks based on enabled modules.
     * This includes syncing remote log toggles, flushing/sending stats, and tracking engagement.
     */
    fun startBackgroundTasks() {
        // Runs on a new scope that nothing here keeps, so the caller returns at once and the work
        // cannot be cancelled from outside.
        CoroutineScope(Dispatchers.IO).launch {
            // A failure in any task started below cancels the enclosing launch and every task
            // still running.
            val deferredList = mutableListOf<Deferred<Unit>>()
            
            // Modules of other types schedule nothing here.
            ModuleBase.getModules().forEach { module ->
                if (module.getModuleType() == ModuleBase.ModuleType.ANALYTICS) {
                    deferredList.add(
                        async {
                            ZennonixServices.engagementTracker.flushEngagements()
                        }
                    )
                }

                if (module.getModuleType() == ModuleBase.ModuleType.LOGGER) {
                    deferredList.add(
                        async {
                            ZennonixServices.remoteLogToggle.sync()
                        }
                    )
                }

                if (module.getModuleType() == ModuleBase.ModuleType.CRASH_TRACKER) {
                    deferredList.add(
                        async {
                            // Pending stats are flushed before queued ones are sent, inside the
                            // same task.
                            ZennonixServices.statsDeliverer.flushPending()
                            ZennonixServices.statsDeliverer.sendQueued()
                        }
                    )
                }
            }

            // Always runs, regardless of which modules are registered.
            deferredList.add(
                async {
                    ZennonixServices.deviceTrackingManager.syncDeviceStatus()
                }
            )

            // Awaited one after another, in the order they were started.
            deferredList.forEach { it.await() }
        }
    }

    /**
     * Starts the Zennonix SDK.
     * This is typically called once the application is created.
     * It invokes the private initialize method without an activity context.
     */
    fun start(application: Application) {
        // No activity is passed, so each module's start receives null.
        initialize(application, null)
    }

    /**
     * Initializes the Zennonix SDK services and modules.
     * Sets the application context, loads the available modules and starts them.
     */
    private fun initialize(application: Application, activity: Activity?) {
        ZennonixServices.application = application
        // The session the crash and non-fatal records are filed under starts with the library.
        ModuleBase.startSession(System.currentTimeMillis())
        ZennonixServices.deviceManager.start()
        
        // Modules are loaded in enum declaration order, which also fixes the order they are
        // started in below.
        ModuleBase.ModuleType.values().forEach { moduleType ->
            when (moduleType) {
                // A class absent from the build fails inside loadModule and is only logged, so
                // optional modules can be left out.
                ModuleBase.ModuleType.ANALYTICS -> loadModule("com.zoho.zennonix.analytics.AnalyticsModuleImpl")
                ModuleBase.ModuleType.CRASH_TRACKER -> loadModule("com.zoho.zennonix.crash.ZennonixCrashTracker")
                ModuleBase.ModuleType.QUARTZ -> loadModule("com.zoho.zennonix.feedback.screenRecord.QuartzModuleImpl")
                ModuleBase.ModuleType.IN_APP_FEEDBACK -> loadModule("com.zoho.zennonix.feedback.ZennonixFeedbackModuleImpl")
                ModuleBase.ModuleType.IN_APP_UPDATE -> loadModule("com.zoho.zennonix.appupdates.AppUpdateModuleImpl")
                ModuleBase.ModuleType.IN_APP_RATING -> loadModule("com.zoho.zennonix.rateus.ZennonixInAppRatings")
                ModuleBase.ModuleType.REMOTE_CONFIG -> loadModule("com.zoho.zennonix.remoteconfig.RemoteConfigModuleImpl")
                ModuleBase.ModuleType.CROSS_PROMOTION -> loadModule("com.zoho.zennonix.crosspromotion.ZennonixCrossPromotion")
                ModuleBase.ModuleType.LOGGER -> loadModule("com.zoho.zennonix.logger.ZennonixLoggerModuleImpl")
                ModuleBase.ModuleType.PUSH_NOTIFICATION -> loadModule("com.zoho.zennonix.pns.ZennonixPushNotification")
                else -> {}
            }
        }
        
        if (hasActivity) {
            // The stored value is compared with the server URL, and a missing stored value counts as
            // a change.
            val lastKey = ZennonixServices.preferences.getString("base_dc", null)
            val currentKey = ZennonixServices.context.getServerUrl()
            if (lastKey == null || lastKey != currentKey) {
                // On a change, secondary actions run before the modules start, and the config is
                // applied and synced only after they start. This path returns before any of it
                // runs.
                CoroutineScope(Dispatchers.Main).launch {
                    ZennonixServices.suspendActions.runSecondary()
                    ModuleBase.getModules().forEach { it.start(activity) }
                    ModuleBase.updateConfig(getConfig())
                    ZennonixServices.configSyncer.fetchAndDispatchUpdates()
                }
            } else {
                // Without a change, modules start synchronously on the calling thread.
                ModuleBase.getModules().forEach { it.start(activity) }
            }
        } else {
            ModuleBase.getModules().forEach { it.start(activity) }
        }
    }

    /**
     * Helper method to dynamically load and register modules.
     * It uses reflection to find the module class instance (via field "INSTANCE")
     * and adds it to the ModuleBase registry.
     * Also registers any associated listeners (Feedback, Analytics, Update).
     */
    private fun loadModule(moduleClassName: String, isObjectType: Boolean = true) {
        try {
            val clazz = Class.forName(moduleClassName)
            // A Kotlin object keeps its single instance in a static INSTANCE field, which is why
            // the receiver below is null.
            val field = clazz.getDeclaredField("INSTANCE")
            val module = field.get(null) as ModuleBase
            
            // Listeners are registered before the module joins the list.
            module.feedbackListener?.let { ModuleBase.addFeedbackListener(it) }
            module.analyticsListener?.let { ModuleBase.addAnalyticsListener(it) }
            module.updateListener?.let { ModuleBase.addUpdateListener(it) }
            
            ModuleBase.getModules().add(module)
        } catch (e: Exception) {
            // A missing class, a missing INSTANCE field or a type other than ModuleBase all end
            // here, and that module is skipped.
            ZennonixLogger.logError("Zennonix", e)
        }
    }
}
