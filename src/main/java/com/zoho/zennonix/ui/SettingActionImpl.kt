package com.zoho.zennonix.ui

import com.zoho.zennonix.core.ModuleBase
import sdk.AppticsSdk
import settings.SettingAction
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

/**
 * Adapts SettingAction to ModuleBase, TrackingManager and AppticsSdk state.
 */
class SettingActionImpl: SettingAction{
    override fun getSettingIndex(): Int {
     return  ModuleBase.getOnboardingState()
    }

    override fun isEnabled(): Boolean {
        // True only when the LOGGER module has a registered id.
        return ModuleBase.getModuleId(ModuleBase.ModuleType.LOGGER) != null
    }

    override fun getTrackingState(): TrackingState? {
        return TrackingManager.getTrackingState()
    }

    /**
     * Not part of SettingAction; reads the engagement config.
     */
    fun isTrackingEnabled(): Boolean {
        return  AppticsSdk.getEngagementConfig().isEnabled
    }

    override fun isUsageTrackingEnabled(): Boolean {
        return AppticsSdk.getUsageTrackingConfig().isEnabled
    }

    override fun setTrackingState(trackingState: TrackingState) {
        TrackingManager.setTrackingState(trackingState)
    }

    override fun setUsageTrackingEnabled(state: Boolean) {
        // Writes straight to the SDK usage-tracking config.
        AppticsSdk.getUsageTrackingConfig().setEnabled(state)
    }

    override fun isLoading(): Boolean {
      // True only when the CRASH_TRACKER module has a registered id.
      return  ModuleBase.getModuleId(ModuleBase.ModuleType.CRASH_TRACKER) != null
    }


}
