package app.settings.privacy

import ae.ZennonixServices
import analytics.EventDispatcher
import android.util.Base64
import app.engagement.EventType
import android.widget.CompoundButton
import com.zoho.sign.zohosign.TestZSApplication
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.util.ZSEvents
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

/**
 * From home, open settings, then the privacy & security page, and turn usage tracking off
 * and on again with its switch; events the app tracks meanwhile reach the analytics stand-in only
 * while it is on.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsSettingsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun usageTrackingSwitchDecidesWhetherEventsAreSent() {
        // The user agreed to usage and crash tracking with identity at first start
        TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        val home = SignedInStart.home(stub)

        // The "More" sheet's settings item, then the privacy & security row
        val list = SignedInStart.settingsList(home)
        list.requireView().tappable("Security and privacy").performClick()
        var screen: SecuritySettingsFragment? = null
        SignedInStart.await {
            screen = list.requireParentFragment().childFragmentManager
                .findFragmentByTag("fragment_security_and_privacy") as? SecuritySettingsFragment
            screen?.view != null
        }
        val usage = screen!!.requireView().tappable("Send usage statistics") as CompoundButton
        assertTrue(usage.isChecked)

        // Usage tracking off: what the app tracks now is dropped
        usage.performClick()
        assertFalse(usage.isChecked)
        EventDispatcher.track(ZSEvents.Settings.Feedback)
        Thread.sleep(200)
        flush()

        // On again. Rows other tests stored go out first (oldest first), a send already running
        // makes a flush return at once, and a send in the last 15 s holds the next back, so this
        // flushes until the event has arrived.
        usage.performClick()
        EventDispatcher.track(ZSEvents.Settings.RateUs)
        val deadline = System.currentTimeMillis() + 30_000
        while (sent("RateUs").isEmpty() && System.currentTimeMillis() < deadline) {
            flush()
            if (sent("RateUs").isEmpty()) Thread.sleep(100)
        }
        assertEquals("Settings", sent("RateUs").single().getString("group"))
        assertTrue("an event tracked while usage tracking was off was sent", sent("Feedback").isEmpty())
    }

    /** A flush as the library runs it: in-memory events are stored, then the oldest row is uploaded. */
    private fun flush() = runBlocking {
        ZennonixServices.engagementTracker.syncInMemoryEngagements()
        ZennonixServices.engagementTracker.syncEngagements(true)
    }

    /** The events named [name] among the engagement uploads the analytics stand-in received. */
    private fun sent(name: String): List<JSONObject> = TestZSApplication.server.analytics.uploads
        .filter { it.kind.endsWith("engagement/add") }.flatMap {
            val payload = Base64.decode(it.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
            val events = JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText())
                .optJSONArray(EventType.EVENT.jsonKey) ?: return@flatMap emptyList()
            (0 until events.length()).map { i -> events.getJSONObject(i) }
        }.filter { it.getString("event") == name }
}
