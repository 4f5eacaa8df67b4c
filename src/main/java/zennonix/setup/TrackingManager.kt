package zennonix.setup

import ae.ZennonixServices
import com.zoho.zennonix.core.ModuleBase

/**
 * Singleton object responsible for managing tracking configurations and states
 * within the Zennonix SDK.
 */
object TrackingManager {


    /**
     * Retrieves the device tracking configuration.
     *
     * @return Always null.
     */
    fun getTrackingConfig(): Any? {
        return null
    }

    /**
     * Retrieves the current tracking state as a [TrackingState] enum.
     * It fetches the raw status code from [ZennonixServices.deviceTrackingManager]
     * and maps it to the corresponding [TrackingState].
     *
     * @return The current [TrackingState], or [TrackingState.UNKNOWN] if the code is unrecognized.
     */
    fun getTrackingState(): TrackingState {
        val status = ZennonixServices.deviceTrackingManager.deviceTrackingStatus
        // NO_TRACKING is declared before UNKNOWN with the same code, so a stored -1 maps to
        // NO_TRACKING. UNKNOWN is returned only for codes that match no state.
        return TrackingState.values().firstOrNull { status == it.code } ?: TrackingState.UNKNOWN
    }

    /**
     * Sets the application's light theme preference.
     *
     * @param isLight True to enable light theme, false for dark theme.
     */
    fun setLightTheme(isLight: Boolean) {
        ModuleBase.setLightTheme(isLight)
    }

    /**
     * Sets the desired tracking state.
     * Converts the [TrackingState] enum to its integer code and passes it
     * to [ZennonixServices.deviceTrackingManager].
     *
     * @param trackingState The [TrackingState] to be set.
     */
    fun setTrackingState(trackingState: TrackingState) {
        // NO_TRACKING and UNKNOWN both store -1, so setting UNKNOWN reads back as NO_TRACKING.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(trackingState.code)
    }
}
