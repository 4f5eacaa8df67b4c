/*
 * Exposes one global entry point for analytics. Engagement registration, shared preferences and
 * the Android context are forwarded to the module held in `module`. The flags are private and only
 * read in this object, so their getters report the initial values: collection and crash reporting
 * on, debug and test mode off.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import app.engagement.JsonPayload
import com.zoho.zennonix.analytics.AnalyticsModuleImpl

object Analytics {

    /**
     * Starts as AnalyticsModuleImpl, and each delegating call below goes through whatever module
     * this field holds.
     */
    private var module: AnalyticsModule = AnalyticsModuleImpl

    private var crashReportingEnabled = true

    private var collectionEnabled = true

    private var debugMode = false

    private var testMode = false

    fun registerEngagement(engagement: JsonPayload) {
        module.registerEngagement(engagement)
    }

    fun getPreferences(): SharedPreferences = module.preferences

    fun isCollectionEnabled(): Boolean = collectionEnabled

    fun isDebugMode(): Boolean = debugMode

    fun isTestMode(): Boolean = testMode

    fun isCrashReportingEnabled(): Boolean = crashReportingEnabled

    fun getContext(): Context = module.context
}
