/*
 * Checks how TrackingManager stores the tracking choice and marks it for sync through the
 * DeviceTrackingManager held by ZennonixServices. setUp points the services at the Robolectric
 * application, wipes their preferences and sets onboardingState to 1, so each test starts with no
 * stored choice. The first test clears the dirty flag by hand between steps, so each assertion
 * sees only the effect of the last setTrackingState call.
 */
package zennonix.setup

import ae.ZennonixServices
import app.zennonix.device.DeviceTrackingManager
import com.zoho.zennonix.core.ModuleBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {

    /**
     * The cast runs on every read, so a manager of another type fails with a ClassCastException.
     */
    private val tracking get() = ZennonixServices.deviceTrackingManager as DeviceTrackingManager

    @Before
    fun setUp() {
        ZennonixServices.application = RuntimeEnvironment.getApplication()
        // commit writes the cleared preferences at once, before any test reads them.
        ZennonixServices.preferences.edit().clear().commit()
        // The second test overrides this with 0 to take the before-onboarding path.
        ModuleBase.onboardingState = 1
    }

    @Test
    fun switchingTrackingOffAndOnIsStoredAndMarkedForSync() {
        TrackingManager.setTrackingState(TrackingState.NO_TRACKING)
        assertEquals(TrackingState.NO_TRACKING, TrackingManager.getTrackingState())
        assertFalse(tracking.isTrackingEnabled)
        assertTrue(tracking.isTrackingStatusDirty())

        tracking.setTrackingStatusDirty(false)
        TrackingManager.setTrackingState(TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII)
        assertEquals(TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, TrackingManager.getTrackingState())
        assertTrue(tracking.isTrackingEnabled)
        // The crash-only choice leaves tracking counted as enabled and as stopped at the same
        // time.
        assertTrue(tracking.isTrackingStopped)
        assertTrue(tracking.isTrackingStatusDirty())

        // Storing the same state again changes nothing and asks for no new sync.
        tracking.setTrackingStatusDirty(false)
        TrackingManager.setTrackingState(TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII)
        assertFalse(tracking.isTrackingStatusDirty())
    }

    @Test
    fun beforeOnboardingTheWithoutPiiChoicesAreStoredWithPii() {
        ModuleBase.onboardingState = 0
        TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
        // With onboardingState 0, the without-PII usage choice is stored and read back as its
        // with-PII counterpart.
        assertEquals(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, TrackingManager.getTrackingState())
    }
}
