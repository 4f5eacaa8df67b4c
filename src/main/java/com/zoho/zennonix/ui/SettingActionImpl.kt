package com.zoho.zennonix.ui

import com.zoho.zennonix.core.ModuleBase
import sdk.AppticsSdk
import settings.SettingAction
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

/**
 * Adapts SettingAction to ModuleBase, TrackingManager and AppticsSdk state.
 */
internal class SettingActionImpl: SettingAction{
    override val settingIndex: Int
     get() = ModuleBase.onboardingState

    override val isEnabled: Boolean
        // True only when the LOGGER module has a registered id.
        get() = ModuleBase.getModuleId(ModuleBase.ModuleType.LOGGER) != null

    override var trackingState: TrackingState
        get() = TrackingManager.getTrackingState()
        set(trackingState) = TrackingManager.setTrackingState(trackingState)

    /**
     * Not part of SettingAction; reads the engagement config.
     */
    fun isTrackingEnabled(): Boolean {
        return  AppticsSdk.getEngagementConfig().isEnabled
    }

    override var isVisible: Boolean
        get() = AppticsSdk.getUsageTrackingConfig().isEnabled
        // Writes straight to the SDK usage-tracking config.
        set(state) = AppticsSdk.getUsageTrackingConfig().setEnabled(state)

    override val isLoading: Boolean
      // True only when the CRASH_TRACKER module has a registered id.
      get() = ModuleBase.getModuleId(ModuleBase.ModuleType.CRASH_TRACKER) != null


}
