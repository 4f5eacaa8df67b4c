package settings

import zennonix.setup.TrackingState

/**
 * State for one setting row; trackingState and isVisible can change, the rest are read-only.
 */
internal interface SettingAction {
    val settingIndex: Int
    var trackingState: TrackingState
    var isVisible: Boolean
    val isEnabled: Boolean
    val isLoading: Boolean
}
