package com.zoho.zennonix.crash

import ae.ZennonixServices
import android.util.Base64
import analytics.Analytics
import analytics2.Event
import app.engagement.EngagementRecord
import app.engagement.EventType
import app.zennonix.device.DeviceInfo
import com.zoho.zennonix.core.ModuleBase
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zoho.sign.zohosign.TestZSApplication
import zennonix.setup.UserIdentity

/**
 * The analytics job through the library, started by ZennonixInitializer: non-fatal reports recorded
 * with ZennonixNonFatals and events registered with Analytics are kept in the library's database and
 * uploaded to the analytics stand-in (pointed at through the zennonix.server.url setting), after
 * the library's device manager has registered the device there with a token of its own.
 */
@RunWith(RobolectricTestRunner::class)
class NonFatalReportTest {

    // The analytics settings point at this server before the app starts the library.
    private val server get() = TestZSApplication.server

    @Before
    fun start() {
        // ZSApplication.onCreate has started the library (ZennonixInitializer) for this test.
        server.analytics.uploads.clear()
    }

    /** The device row ZennonixInitializer had the device manager write. */
    private fun device(): DeviceInfo {
        repeat(100) {
            runBlocking { ZennonixServices.deviceManager.fetchDeviceInfo() }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no device row")
    }

    private fun storedRows(): List<Int> = runBlocking {
        ZennonixServices.database.getDatabase().getUserDao().getRowIdsForSession(ModuleBase.getLastSyncTime())
    }

    private fun awaitRows(count: Int): List<Int> {
        repeat(100) {
            storedRows().let { if (it.size >= count) return it }
            Thread.sleep(20)
        }
        return storedRows()
    }

    @Test
    fun nonFatalIsStoredThenUploadedAndCleared() {
        // Usage and crash tracking with PII.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(1)
        val device = device()
        val before = storedRows().size

        ZennonixNonFatals.recordNonFatal(IllegalStateException("upload failed"), JSONObject().put("errorMessage", "sync"))
        assertEquals(before + 1, awaitRows(before + 1).size)

        // A send already running makes this one return at once, and a send in the last 15 s holds
        // it back (the library is built once per sandbox, and a crash report another test raised
        // flushes too), so this sends until the report has arrived, for up to 20 s.
        var tries = 0
        while (server.analytics.uploads.none { it.kind == "exception/nonfatal" } && tries++ < 100) {
            runBlocking { ZennonixCrashTracker.crashService.sendQueued() }
            if (server.analytics.uploads.none { it.kind == "exception/nonfatal" }) Thread.sleep(200)
        }

        // The device is registered with the stand-in first (a bearer token, then device/add), and
        // the report goes out with the token the registration handed out.
        val registered = runBlocking { ZennonixServices.deviceManager.fetchDeviceInfo() }!!
        assertTrue("${server.analytics.uploads.map { it.kind }} ${registered.deviceId}", registered.deviceId in server.analytics.devices)
        val upload = server.analytics.uploads.single { it.kind == "exception/nonfatal" }
        assertEquals(device.zennonixMapId, upload.mapId)
        assertEquals(device.zennonixAppVersionId, upload.params["appversionid"])
        // The body is a signed token whose middle part is the gzipped report.
        val payload = Base64.decode(upload.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
        val report = JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText())
        assertEquals(device.model, report.getJSONObject("meta").getString("model"))
        val details = report.getJSONArray("exceptiondetails")
        val detail = (0 until details.length()).map { details.getJSONObject(it) }.single { it.getString("issuename") == "upload failed" }
        assertTrue(detail.getString("message"), detail.getString("message").contains("upload failed"))
        assertEquals("sync", detail.getJSONObject("customproperties").getString("errorMessage"))
        // A successful upload removes the sent rows.
        repeat(100) { if (storedRows().isNotEmpty()) Thread.sleep(20) }
        assertEquals(0, storedRows().size)
    }

    @Test
    fun crashTrackingOptOutStopsRecording() {
        // Usage tracking only: crash reports are off.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(2)
        device()
        val before = storedRows().size
        ZennonixNonFatals.recordNonFatal(IllegalStateException("not kept"), null)
        Thread.sleep(200)
        assertEquals(before, storedRows().size)

        // Turning crash tracking back on records again.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(3)
        ZennonixNonFatals.recordNonFatal(IllegalStateException("kept"), null)
        assertEquals(before + 1, awaitRows(before + 1).size)
    }

    /** Every event the stand-in has received, each with the meta of the upload that carried it. */
    private fun sentEvents(): List<Pair<JSONObject, JSONObject>> = server.analytics.uploads.filter { it.kind.endsWith("engagement/add") }.flatMap {
        val payload = Base64.decode(it.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
        val sent = JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText())
        val events = sent.optJSONArray(EventType.EVENT.jsonKey) ?: return@flatMap emptyList()
        (0 until events.length()).map { i -> events.getJSONObject(i) to sent.getJSONObject("meta") }
    }

    private fun sent(name: String) = sentEvents().filter { it.first.getString("event") == name }

    /**
     * What a flush runs once its 15 s throttle lets it through: the in-memory events are kept in the
     * database, then the oldest stored row is uploaded. The library is built once per sandbox, so a
     * flush another test began (a crash report flushes too) may have armed that throttle just before.
     */
    private fun flush() = runBlocking {
        ZennonixServices.engagementTracker.syncInMemoryEngagements()
        ZennonixServices.engagementTracker.syncEngagements(true)
    }

    @Test
    fun eventIsUploadedOnlyWhileUsageTrackingIsOn() {
        device()

        // Crash reports only: events are dropped.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(3)
        Analytics.registerEngagement(Event("dropped", "docs"))
        Thread.sleep(200)
        flush()

        // Usage tracking on. Rows other tests stored go out first (oldest first), and a send already
        // running makes this one return at once, so this flushes until the event has arrived.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(1)
        Analytics.registerEngagement(Event("signed", "docs"))
        repeat(100) {
            if (sent("signed").isEmpty()) flush()
            if (sent("signed").isEmpty()) Thread.sleep(100)
        }
        val (event, meta) = sent("signed").single()
        assertEquals("docs", event.getString("group"))
        assertFalse(meta.getString("model").isEmpty())
        assertTrue(sent("dropped").isEmpty())
        // A sent row leaves the store.
        val dao = ZennonixServices.database.getDatabase().getEngagementDao()
        repeat(100) { if (runBlocking { dao.getEngagementsCount() } > 0) Thread.sleep(20) }
        assertEquals(0, runBlocking { dao.getEngagementsCount() })
    }

    @Test
    fun storedRateUsEntriesAreUploadedWithoutTheirPopupSource() {
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(1)
        val dao = ZennonixServices.database.getDatabase().getEngagementDao()
        val rateUs = JSONArray().put(JSONObject().put("popupsource", "home").put("rating", 4))
        val rowId = runBlocking {
            dao.insertEngagement(EngagementRecord(device().rowId, -1).apply {
                statsJson = JSONObject().put(EventType.RATE_US.jsonKey, rateUs).toString()
                sessionStartTime = System.currentTimeMillis()
            })
        }.toInt()
        // Rows other tests stored go out first, one a flush.
        repeat(100) { if (runBlocking { dao.getEngagement(rowId) } != null) { flush(); Thread.sleep(100) } }
        val sent = server.analytics.uploads.filter { it.kind.endsWith("engagement/add") }.mapNotNull {
            val payload = Base64.decode(it.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
            JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText()).optJSONArray(EventType.RATE_US.jsonKey)
        }
        val entry = sent.single().getJSONObject(0)
        assertEquals(4, entry.getInt("rating"))
        assertFalse(entry.has("popupsource"))
    }

    @Test
    fun anrIsStoredThenUploaded() {
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(1)
        device()
        ZennonixServices.anrSender.report(JSONObject().put("issuename", "main thread blocked"), System.currentTimeMillis())
        var tries = 0
        while (server.analytics.uploads.none { it.kind == "exception/anr" } && tries++ < 100) Thread.sleep(20)
        val upload = server.analytics.uploads.single { it.kind == "exception/anr" }
        val payload = Base64.decode(upload.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
        val report = JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText())
        assertEquals("main thread blocked", report.getJSONArray("exceptiondetails").getJSONObject(0).getString("issuename"))
    }
}
