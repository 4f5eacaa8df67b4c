/*
 * Drives SettingViewModel with a SettingAction whose tracking state lives in TrackingManager.
 * Starting from full tracking with PII, the test turns off crash tracking, then PII, then usage
 * tracking. It checks that each step rewrites the stored state, ending at NO_TRACKING with the
 * tracking options hidden.
 */
package com.zoho.zennonix.ui

import ae.ZennonixServices
import android.view.View
import com.zoho.zennonix.core.ModuleBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingAction
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {

    /** The screen's actions, with the tracking state kept by the library's TrackingManager. */
    private class StoredSettings : SettingAction {
        override val settingIndex = 1
        /**
         * Reads and writes go straight to TrackingManager, so each switch the view model flips can
         * be checked through TrackingManager.getTrackingState.
         */
        override var trackingState: TrackingState
            get() = TrackingManager.getTrackingState()
            set(value) = TrackingManager.setTrackingState(value)
        override var isVisible = false
        override val isEnabled = true
        override var isLoading = true
    }

    @Test
    fun switchesRewriteTheStoredTrackingState() {
        ZennonixServices.application = RuntimeEnvironment.getApplication()
        // Cleared so that no preference left by another test affects the state set explicitly just
        // below.
        ZennonixServices.preferences.edit().clear().commit()
        ModuleBase.onboardingState = 1
        TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        // Built after the state is stored, so all three switches start on.
        val viewModel = SettingViewModel(StoredSettings())
        assertTrue(viewModel.getCrashTracking().value!!)
        assertTrue(viewModel.getUsageTracking().value!!)
        assertTrue(viewModel.getPiiTracking().value!!)

        viewModel.onCrashTrackingChanged(false)
        assertEquals(TrackingState.ONLY_USAGE_TRACKING_WITH_PII, TrackingManager.getTrackingState())

        viewModel.onPiiChanged(false)
        assertEquals(TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII, TrackingManager.getTrackingState())

        // Crash tracking is already off, so dropping usage leaves nothing tracked, and the
        // tracking options are expected to turn GONE.
        viewModel.onUsageTrackingChanged(false)
        assertEquals(TrackingState.NO_TRACKING, TrackingManager.getTrackingState())
        assertEquals(View.GONE, viewModel.getTrackingVisibility().value)
    }
}
