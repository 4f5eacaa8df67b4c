/*
 * Reads every SettingAction value from shared module and tracking state on each access and keeps
 * no state of its own, so setters take effect at once and repeated reads can differ.
 */
package com.zoho.zennonix.ui

import ae.ZennonixServices
import com.zoho.zennonix.core.ModuleBase
import settings.SettingAction
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

/**
 * Adapts SettingAction to ModuleBase, TrackingManager and the remote-logs switch.
 */
internal class SettingActionImpl: SettingAction{
    override val settingIndex: Int
     get() = ModuleBase.onboardingState

    /**
     * True once the logger module type has an id; no id gives false.
     */
    override val isEnabled: Boolean
        get() = ModuleBase.getModuleId(ModuleBase.ModuleType.LOGGER) != null

    override var trackingState: TrackingState
        get() = TrackingManager.getTrackingState()
        set(trackingState) = TrackingManager.setTrackingState(trackingState)

    fun isTrackingEnabled(): Boolean {
        return  ModuleBase.isStatsEnabled
    }

    override var isVisible: Boolean
        get() = ZennonixServices.remoteLogToggle.isEnabled
        // Writes straight to the remote-logs switch.
        set(state) { ZennonixServices.remoteLogToggle.isEnabled = state }

    /**
     * Same id check as isEnabled, applied to the crash tracker module.
     */
    override val isLoading: Boolean
      get() = ModuleBase.getModuleId(ModuleBase.ModuleType.CRASH_TRACKER) != null


}
