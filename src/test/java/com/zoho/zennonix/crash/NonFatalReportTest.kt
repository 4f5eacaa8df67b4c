package com.zoho.zennonix.crash

import ae.ZennonixServices
import analytics.user.UserChangeListener
import analytics.user.UserRepository
import analytics.user.ZennonixUserInfo
import android.util.Base64
import app.request.ApiResponse
import app.request.AuthNetworkClient
import app.request.NetworkClient
import app.zennonix.device.DeviceInfo
import app.zennonix.device.DeviceManager
import com.zoho.zennonix.core.ModuleBase
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import zennonix.setup.UserIdentity
import zennonix.setup.ZennonixInitializer

/**
 * Non-fatal reports through the library: started by ZennonixInitializer, recorded with
 * ZennonixNonFatals, kept in the library's database and uploaded by the crash tracker to the
 * analytics stand-in. The device, user and token parts (whose implementations are not in the build)
 * are test doubles that hand the library's own network client (pointed at the stand-in through the
 * zennonix.server.url setting) a token the stand-in accepts.
 */
@RunWith(RobolectricTestRunner::class)
class NonFatalReportTest {

    private companion object {
        // The crash tracker is built once per process, so the upload host it is given is shared.
        val server by lazy {
            StubServer().start().also {
                it.analytics.tokens += "token-1"
                // The library reads its server URL from this setting.
                System.setProperty("zennonix.server.url", it.baseUrl)
            }
        }
    }

    private val device = DeviceInfo(
        "uuid-1", "Pixel", "smartphone", "1.0", "10", "carrier", "UTC", "4 GB", "64 GB", "15",
        "1080", "2400", "av-1", "rv-1", "pf-1", "fw-1", "aaid-1", "apid-1", "map-1", "rsa-1"
    ).apply { rowId = 1; deviceId = "dev-1" }

    @Before
    fun start() {
        server.analytics.uploads.clear()
        ZennonixInitializer.start(RuntimeEnvironment.getApplication())
        val network = ZennonixServices.networkClient
        ZennonixServices.deviceManager = object : DeviceManager {
            override suspend fun getDeviceRowId() = device.rowId
            override suspend fun getDeviceInfo() = device
            override suspend fun clearDeviceInfo() {}
            override suspend fun getDeviceByRowId(rowId: Int) = device
            override suspend fun getCurrentDevice() = device
            override suspend fun syncDevice() = ApiResponse(true)
        }
        ZennonixServices.userRepository = object : UserRepository {
            override val syncCounter = AtomicInteger(1)
            override suspend fun isSyncEnabled() = true
            override fun addListener(listener: UserChangeListener) {}
            override fun removeListener(listener: UserChangeListener) {}
            override suspend fun saveUserState(isEnabled: Boolean, zennonixUserInfo: ZennonixUserInfo?) {}
            override suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean) = ApiResponse(true)
            override suspend fun addUser(userId: String?, orgId: String?, userProps: UserIdentity.Holder?) {}
            override suspend fun getUserByZennonixId(zennonixId: String?): ZennonixUserInfo? = null
            override suspend fun getUserByRowId(rowId: Int): ZennonixUserInfo? = null
            override suspend fun getCurrentUser(): ZennonixUserInfo? = null
            override fun clearUsers() {}
            override suspend fun deleteUser(zennonixUserId: String) {}
        }
        ZennonixServices.authNetworkClient = object : AuthNetworkClient {
            override suspend fun makeNetworkRequestWithAuth(
                deviceRowId: Int, userRowId: Int,
                networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
            ) = networkRequest(network, "token-1", device, null)

            override suspend fun makeNetworkRequestWithoutRetry(
                deviceRowId: Int, userRowId: Int,
                networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
            ) = networkRequest(network, "token-1", device, null)
        }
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
        val before = storedRows().size

        ZennonixNonFatals.recordNonFatal(IllegalStateException("upload failed"), JSONObject().put("errorMessage", "sync"))
        assertEquals(before + 1, awaitRows(before + 1).size)

        runBlocking { ZennonixCrashTracker.crashService.sendQueued() }

        val upload = server.analytics.uploads.single()
        assertEquals("exception/nonfatal", upload.kind)
        assertEquals("map-1", upload.mapId)
        assertEquals("av-1", upload.params["appversionid"])
        // The body is a signed token whose middle part is the gzipped report.
        val payload = Base64.decode(upload.body.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING)
        val report = JSONObject(GZIPInputStream(payload.inputStream()).bufferedReader().readText())
        assertEquals("Pixel", report.getJSONObject("meta").getString("model"))
        val details = report.getJSONArray("exceptiondetails")
        val detail = (0 until details.length()).map { details.getJSONObject(it) }.single { it.getString("issuename") == "upload failed" }
        assertTrue(detail.getString("message"), detail.getString("message").contains("upload failed"))
        assertEquals("sync", detail.getJSONObject("customproperties").getString("errorMessage"))
        // A successful upload removes the sent rows.
        assertEquals(0, storedRows().size)
    }

    @Test
    fun crashTrackingOptOutStopsRecording() {
        // Usage tracking only: crash reports are off.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(2)
        val before = storedRows().size
        ZennonixNonFatals.recordNonFatal(IllegalStateException("not kept"), null)
        Thread.sleep(200)
        assertEquals(before, storedRows().size)

        // Turning crash tracking back on records again.
        ZennonixServices.deviceTrackingManager.setDeviceTrackingStatus(3)
        ZennonixNonFatals.recordNonFatal(IllegalStateException("kept"), null)
        assertEquals(before + 1, awaitRows(before + 1).size)
    }
}
