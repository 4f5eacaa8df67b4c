package com.zoho.zennonix.analytics

import android.content.SharedPreferences
import ae.ZennonixServices
import analytics.AnalyticsModule
import app.engagement.EngagementManager
import app.engagement.JsonPayload
import com.zoho.zennonix.core.ModuleBase

/**
 * The analytics module. ZennonixInitializer registers and starts it; once started it builds the
 * engagement store and uploader that Analytics hands every event to.
 */
object AnalyticsModuleImpl : ModuleBase(), AnalyticsModule {

    override fun getModuleType() = ModuleType.ANALYTICS

    override val preferences: SharedPreferences
        get() = getModulePreferences()

    override fun onInitialized() {
        ZennonixServices.engagementTracker = EngagementManager(
            context, ZennonixServices.database, ZennonixServices.authNetworkClient, ZennonixServices.deviceManager,
            ZennonixServices.userRepository, ZennonixServices.deviceTrackingManager, preferences
        )
    }

    override fun registerEngagement(engagement: JsonPayload) {
        ZennonixServices.engagementTracker.addEngagement(engagement)
    }
}
