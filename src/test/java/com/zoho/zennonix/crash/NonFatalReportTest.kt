package com.zoho.zennonix.crash

import ae.ZennonixServices
import android.util.Base64
import app.zennonix.device.DeviceInfo
import com.zoho.zennonix.core.ModuleBase
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import com.zoho.sign.zohosign.TestZSApplication
import zennonix.setup.UserIdentity

/**
 * The analytics job through the library, started by ZennonixInitializer: non-fatal reports recorded
 * with ZennonixNonFatals are kept in the library's database and
 * uploaded to the analytics stand-in (pointed at through the zennonix.server.url setting), after
 * the library's device manager has registered the device there with a token of its own.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the library's singletons that every other test's app start also runs stay
// out of this test's way (Conscrypt is not needed: the stand-in speaks plain http).
@ConscryptMode(ConscryptMode.Mode.OFF)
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

        // The app's own start may be sending at the same time (a send already running makes this
        // one return at once), so this sends until the report has arrived.
        var tries = 0
        while (server.analytics.uploads.none { it.kind == "exception/nonfatal" } && tries++ < 100) {
            runBlocking { ZennonixCrashTracker.crashService.sendQueued() }
            Thread.sleep(20)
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
