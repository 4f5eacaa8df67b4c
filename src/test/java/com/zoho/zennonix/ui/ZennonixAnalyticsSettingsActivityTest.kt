/*
 * Opens ZennonixAnalyticsSettingsActivity with Robolectric over cleared preferences and checks its
 * controls against TrackingManager. One test starts from full tracking with PII, clicks the usage
 * switch and then the PII box, and expects usage and then PII to drop while crash tracking stays.
 * The other stores nothing and expects the screen to open with the usage switch off.
 */
package com.zoho.zennonix.ui

import ae.ZennonixServices
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import com.zoho.zennonix.core.ModuleBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

@RunWith(RobolectricTestRunner::class)
class ZennonixAnalyticsSettingsActivityTest {

    @Test
    fun screenTogglesWriteTheLibraryConsent() {
        ZennonixServices.application = RuntimeEnvironment.getApplication()
        // Cleared so that the state set next, or its absence in the second test, is all the screen
        // can read.
        ZennonixServices.preferences.edit().clear().commit()
        ModuleBase.onboardingState = 1
        TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)

        val activity = Robolectric.buildActivity(ZennonixAnalyticsSettingsActivity::class.java).setup().get()
        val usageSwitch = activity.findViewById<SwitchCompat>(R.id.switchSecond)
        val piiCheckBox = activity.findViewById<AppCompatCheckBox>(R.id.checkbox_pii)
        assertTrue(usageSwitch.isChecked)
        assertTrue(piiCheckBox.isChecked)

        // Switching usage off keeps crash tracking and PII, giving ONLY_CRASH_TRACKING_WITH_PII.
        usageSwitch.performClick()
        assertEquals(TrackingState.ONLY_CRASH_TRACKING_WITH_PII, TrackingManager.getTrackingState())

        // The PII box now only removes PII from the crash-only state.
        piiCheckBox.performClick()
        assertEquals(TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, TrackingManager.getTrackingState())
    }

    @Test
    fun screenOpensBeforeAnyConsentIsStored() {
        ZennonixServices.application = RuntimeEnvironment.getApplication()
        ZennonixServices.preferences.edit().clear().commit()
        ModuleBase.onboardingState = 1
        // Nothing stored yet, as on a fresh install, while the crash tracker module is registered.
        assertEquals(TrackingState.UNKNOWN, TrackingManager.getTrackingState())

        val activity = Robolectric.buildActivity(ZennonixAnalyticsSettingsActivity::class.java).setup().get()
        // With the state UNKNOWN, the usage switch must not show as on.
        assertFalse(activity.findViewById<SwitchCompat>(R.id.switchSecond).isChecked)
    }
}
