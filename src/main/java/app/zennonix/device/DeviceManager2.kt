/*
 * Registers this device with the server and keeps its server session current. start saves a
 * snapshot of device and app attributes in the local database once per launch and publishes its
 * row id as sessionId. Before that, it imports credentials and user data from an older store,
 * once. renewSession later reads that row and, depending on which server ids it holds and its
 * dirty flags, sends a signed add-device or anonymous-update request. It stores any returned
 * tokens in the JWT repository and saves the cleared flags. registrationMutex keeps reads of the
 * device row from overlapping start, while sessionMutex lets only one renewal run at a time.
 */
package app.zennonix.device

import android.content.Context
import android.content.SharedPreferences
import analytics.user.ZennonixUserInfo
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import app.secure.ZennonixDatabase
import app.userstore.UserStore
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.encryptRsa
import com.zoho.zennonix.core.getAppReleaseVersionId
import com.zoho.zennonix.core.getAppVersionId
import com.zoho.zennonix.core.getPlatformId
import com.zoho.zennonix.core.getAaid
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.getDeviceName
import com.zoho.zennonix.core.getDeviceType
import com.zoho.zennonix.core.getDisplayMetrics
import com.zoho.zennonix.core.getApid
import com.zoho.zennonix.core.getNetworkOperatorName
import com.zoho.zennonix.core.getFrameworkId
import com.zoho.zennonix.core.getPublicKey
import com.zoho.zennonix.core.getMapId
import com.zoho.zennonix.core.getSdkVersion
import com.zoho.zennonix.core.getTimeZoneId
import com.zoho.zennonix.core.getTotalRam
import com.zoho.zennonix.core.getTotalStorage
import com.zoho.zennonix.core.getVersionCode
import com.zoho.zennonix.core.getVersionName
import com.zoho.zennonix.core.isNetworkConnected
import com.zoho.zennonix.core.runSafely
import java.util.UUID
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import session.JwtRepository

/**
 * Database work and the start coroutine run on the injected dispatcher, but registerDevice,
 * updateDevice and migrateDevices switch to Dispatchers.IO whatever dispatcher is injected.
 */
internal class DeviceManager2(
    private val context: Context,
    private val zennonixNetwork: NetworkClient,
    private val zennonixDb: ZennonixDatabase,
    private val zennonixJwtManager: JwtRepository,
    private val trackingState: DeviceTrackingState,
    private val migration: UserStore,
    private val preferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DeviceManager {
    /**
     * Held for the whole of renewSession, so two renewals never read and rewrite the device row at
     * once. When renewSession falls back to fetchDeviceInfo, this lock is taken before
     * registrationMutex.
     */
    private val sessionMutex = Mutex()
    /**
     * Held by start for its whole sequence and by fetchDeviceInfo and findDeviceInfo, so readers
     * wait until the new row is written. Mutex is not reentrant, which is why start reads through
     * fetchStoredDeviceInfo instead.
     */
    private val registrationMutex = Mutex()

    /**
     * Stays -1 until start finishes. It then holds the local row id of the device snapshot: either
     * the matching existing row or a newly inserted one.
     */
    override var sessionId: Int = -1

    /**
     * randomId is stable across launches, so start's equality check can match the stored row when
     * nothing else changed. The constructor takes versionName before versionCode and width before
     * height, not in the order they are read here.
     */
    private fun createDeviceInfo(context: Context): DeviceInfo {
        val randomId = getOrCreateRandomId()
        val deviceName = getDeviceName()
        val deviceType = context.getDeviceType().label
        val versionCode = context.getVersionCode()
        val versionName = context.getVersionName()
        val carrier = context.getNetworkOperatorName()
        val timezoneId = context.getTimeZoneId()
        val ram = context.getTotalRam()
        val storage = getTotalStorage()
        val display = context.getDisplayMetrics()
        val screenHeight = display.heightPixels.toString()
        val screenWidth = display.widthPixels.toString()
        val appVersionId = context.getAppVersionId()
        val appReleaseVersionId = context.getAppReleaseVersionId()
        val aaid = context.getAaid()
        val apid = context.getApid()
        val mapId = context.getMapId()
        val publicKey = context.getPublicKey()
        val platformId = context.getPlatformId()
        val frameworkId = context.getFrameworkId()
        val sdkVersion = getSdkVersion()

        return DeviceInfo(
            randomId,
            deviceName,
            deviceType,
            versionName,
            versionCode,
            carrier,
            timezoneId,
            ram,
            storage,
            sdkVersion,
            screenWidth,
            screenHeight,
            appVersionId,
            appReleaseVersionId,
            platformId,
            frameworkId,
            aaid,
            apid,
            mapId,
            publicKey,
        )
    }

    /**
     * Returns the server's response, or ApiResponse.failure() if building or sending throws. With
     * allowUpdate true and allowUpdateDevice false, the flag argument becomes false and deviceId
     * is sent. With both false, the flag is true and no deviceId is sent. With allowUpdateDevice
     * true, the flag is true and the existing deviceId is sent.
     */
    private suspend fun registerDevice(
        deviceInfo: DeviceInfo,
        token: String,
        allowUpdate: Boolean,
        allowUpdateDevice: Boolean,
    ): ApiResponse =
        withContext(Dispatchers.IO) {
            val response =
                runCatching {
                    // The JSON metadata is signed with createJwt, and the uuid is sent
                    // RSA-encrypted rather than in plain form.
                    val body = deviceInfo.getMeta().toString()
                    val signature = context.createJwt(body)
                    val request =
                        RequestFactory.addDevice(
                            "Bearer $token",
                            deviceInfo.zennonixMapId,
                            deviceInfo.zennonixApid,
                            context.encryptRsa(deviceInfo.uuid),
                            allowUpdateDevice || !allowUpdate,
                            trackingState.deviceTrackingStatus.toString(),
                            if (allowUpdate || allowUpdateDevice) deviceInfo.deviceId else null,
                            signature,
                            getPortalId(),
                            getProjectId(),
                            context.getFrameworkId(),
                            context.getAppVersionId(),
                        )
                    zennonixNetwork.callWith(request = request)
                }.getOrNull()
            if (response == null) {
                ApiResponse.failure()
            } else {
                // Only a successful call clears the tracking-dirty flag and copies server fields
                // into deviceInfo. The second argument is true on the paths where allowUpdate is
                // false. The caller must still save deviceInfo itself.
                if (response.isSuccess) {
                    trackingState.setTrackingStatusDirty(false)
                    deviceInfo.updateFromResponse(response.dataJson, !allowUpdate)
                }
                response
            }
        }

    /**
     * Sends the signed anonymous-device update keyed by anonymousId; any exception becomes
     * ApiResponse.failure(). Unlike registerDevice it leaves deviceInfo unchanged, so the caller
     * clears isAnonDirty and saves.
     */
    private suspend fun updateDevice(
        deviceInfo: DeviceInfo,
        token: String,
    ): ApiResponse =
        withContext(Dispatchers.IO) {
            val response =
                runCatching {
                    val body = deviceInfo.getMeta().toString()
                    val signature = context.createJwt(body)
                    val request =
                        RequestFactory.updateAnonDevice(
                            "Bearer $token",
                            deviceInfo.zennonixMapId,
                            deviceInfo.zennonixApid,
                            deviceInfo.anonymousId,
                            signature,
                            getPortalId(),
                            getProjectId(),
                            context.getFrameworkId(),
                            context.getAppVersionId(),
                        )
                    zennonixNetwork.callWith(request = request)
                }.getOrNull()
            response ?: ApiResponse.failure()
        }

    /**
     * Returns the value stored under randomId, generating and storing a UUID on first use. apply
     * writes to disk asynchronously while the generated value is returned at once.
     */
    private fun getOrCreateRandomId(): String {
        val existing = preferences.getString("randomId", null)
        return if (existing == null) {
            val generated = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", generated).apply()
            generated
        } else {
            existing
        }
    }

    /**
     * Inserts the snapshot as a new row and returns its id, or null when runSafely yields no
     * value.
     */
    private suspend fun saveDeviceInfo(deviceInfo: DeviceInfo): Long? =
        withContext(dispatcher) {
            // The row id returned by the insert becomes the device's sessionId.
            runSafely(zennonixDb) {
                deviceInfo.rowId = getSessionDao().insertDeviceInfo(deviceInfo).toInt()
                deviceInfo.rowId.toLong()
            }
        }

    /**
     * The second credential value becomes the new row's device id. It is also passed to the JWT
     * repository with an empty token and zero time. Both dirty flags are set so the next refresh
     * sends the device again. Stored user details are inserted as an already-synced user.
     * clearData runs whether or not any credentials existed.
     */
    private suspend fun migrateDevices() {
        withContext(Dispatchers.IO) {
            migration.getCredentials()?.let { (uuid, token) ->
                val oldDevice = buildNewDeviceInfo(context, uuid, token)
                oldDevice.isAnonDirty = true
                oldDevice.isDirty = true

                zennonixJwtManager.addOrUpdateToken(token, "", 0L)

                runSafely(zennonixDb) {
                    oldDevice.rowId = getSessionDao().insertDeviceInfo(oldDevice).toInt()
                    oldDevice.rowId.toLong()
                }

                migration.getUserInfo()?.let { (userId, json, count) ->
                    trackingState.setDeviceTrackingStatus(count)
                    if (userId != null && json != null) {
                        val oldUser = ZennonixUserInfo(userId, context.getAppVersionId(), true)
                        oldUser.sdkVersion = ""
                        oldUser.deviceInfo = json
                        oldUser.synced = true
                        zennonixJwtManager.updateUserDetails(token, json, "")

                        runSafely(zennonixDb) {
                            oldUser.syncVersion = getSyncDao().insertUser(oldUser).toInt()
                            oldUser.syncVersion
                        }
                    }
                }
            }
            migration.clearData()
        }
    }

    /**
     * Builds the same attribute set as createDeviceInfo, but with the supplied uuid in place of
     * the stored randomId and with deviceId preset.
     */
    private fun buildNewDeviceInfo(
        context: Context,
        uuid: String,
        zennonixDeviceId: String,
    ): DeviceInfo {
        val deviceInfo =
            DeviceInfo(
                uuid,
                getDeviceName(),
                context.getDeviceType().label,
                context.getVersionName(),
                context.getVersionCode(),
                context.getNetworkOperatorName(),
                context.getTimeZoneId(),
                context.getTotalRam(),
                getTotalStorage(),
                getSdkVersion(),
                context.getDisplayMetrics().widthPixels.toString(),
                context.getDisplayMetrics().heightPixels.toString(),
                context.getAppVersionId(),
                context.getAppReleaseVersionId(),
                context.getPlatformId(),
                context.getFrameworkId(),
                context.getAaid(),
                context.getApid(),
                context.getMapId(),
                context.getPublicKey(),
            )

        deviceInfo.deviceId = zennonixDeviceId
        return deviceInfo
    }

    /**
     * Returns at once; the work runs in a new coroutine scope on dispatcher. fetchDeviceInfo and
     * findDeviceInfo block on registrationMutex until this sequence ends, so their readers see the
     * finished row.
     */
    override fun start() {
        CoroutineScope(dispatcher).launch {
            registrationMutex.lock()
            try {
                if (!preferences.getBoolean("isMigratedFromOldSDK", false)) {
                    migrateDevices()
                    // commit writes synchronously, so later launches skip migration once this line
                    // has returned.
                    preferences.edit().putBoolean("isMigratedFromOldSDK", true).commit()
                }
                val deviceInfo = createDeviceInfo(context)
                val savedDeviceInfo = fetchStoredDeviceInfo()

                // Uses DeviceInfo's own equality. When it holds, the existing row and its id are
                // reused and nothing is written. return@launch still passes through finally,
                // releasing the mutex.
                if (savedDeviceInfo != null && savedDeviceInfo == deviceInfo) {
                    sessionId = savedDeviceInfo.rowId
                    return@launch
                }

                deviceInfo.isAnonDirty = true
                deviceInfo.isDirty = true
                // A change of device type or app version code resets the archived-version flag.
                // Other attribute changes only produce a new row.
                if (savedDeviceInfo != null &&
                    (savedDeviceInfo.deviceType != deviceInfo.deviceType ||
                        savedDeviceInfo.appVersionCode != deviceInfo.appVersionCode)
                ) {
                    ModuleBase.setVersionArchived(false)
                }
                // Server ids are carried over so refreshSession can update the existing device
                // rather than register a new one. With no previous row both ids are empty and the
                // next refresh registers from scratch.
                deviceInfo.deviceId = savedDeviceInfo?.deviceId ?: ""
                deviceInfo.anonymousId = savedDeviceInfo?.anonymousId ?: ""

                saveDeviceInfo(deviceInfo)?.let { id ->
                    sessionId = id.toInt()
                }
            } finally {
                registrationMutex.unlock()
            }
        }
    }

    /**
     * Returns the stored device row once any running start sequence has finished.
     */
    override suspend fun fetchDeviceInfo(): DeviceInfo? =
        withContext(dispatcher) {
            registrationMutex.lock()
            try {
                runSafely(zennonixDb) { getSessionDao().getDeviceInfo() }
            } finally {
                registrationMutex.unlock()
            }
        }

    /**
     * Reads without taking the mutex, so start, which already holds registrationMutex, can call it
     * without deadlocking.
     */
    private suspend fun fetchStoredDeviceInfo(): DeviceInfo? =
        runSafely(zennonixDb) { getSessionDao().getDeviceInfo() }

    /**
     * A requestedSessionId of 0 means the stored device row; any other value is looked up as a row
     * id. A missing row gives failure.
     */
    override suspend fun renewSession(requestedSessionId: Int): ApiResponse =
        withContext(dispatcher) {
            sessionMutex.lock()
            try {
                val targetSessionId =
                    if (requestedSessionId == 0) {
                        val info = fetchDeviceInfo() ?: return@withContext ApiResponse.failure()
                        info.rowId
                    } else {
                        requestedSessionId
                    }

                var response = refreshSession(targetSessionId, false)
                // An expired session token is retried once with a forced token refresh.
                if (response.errorKind == ApiResponse.ErrorKind.SESSION_TOKEN_EXPIRED) {
                    response = refreshSession(targetSessionId, true)
                }
                response
            } finally {
                sessionMutex.unlock()
            }
        }

    /** Blanks the stored device's server ids and flags, so the next renewal registers it again. */
    override suspend fun clearDeviceInfo() {
        withContext(dispatcher) { runSafely(zennonixDb) { getSessionDao().deleteDeviceInfo() } }
    }

    /**
     * Looks up a snapshot by row id, waiting for start in the same way as fetchDeviceInfo.
     */
    override suspend fun findDeviceInfo(sessionId: Int): DeviceInfo? =
        withContext(dispatcher) {
            registrationMutex.lock()
            try {
                runSafely(zennonixDb) { getSessionDao().getDeviceInfoById(sessionId) }
            } finally {
                registrationMutex.unlock()
            }
        }

    /**
     * Chooses among three paths from the row's state. With both deviceId and anonymousId set, a
     * dirty row is re-sent as an update under the device token, then the anonymous step runs. With
     * either id missing, the device is registered or re-registered and returned tokens are stored.
     * Each failed step returns early and leaves the dirty flags set for the next call.
     */
    private suspend fun refreshSession(
        sessionId: Int,
        forceRefresh: Boolean,
    ): ApiResponse =
        withContext(dispatcher) {
            val device =
                runSafely(zennonixDb) { getSessionDao().getDeviceInfoById(sessionId) } ?: return@withContext ApiResponse.failure()

            if (device.deviceId.isNotEmpty() && device.anonymousId.isNotEmpty()) {
                if (device.isDirty) {
                    val authToken =
                        zennonixJwtManager.getBearerToken(device.deviceId, forceRefresh)
                            ?: return@withContext ApiResponse.failure()
                    val response =
                        registerDevice(
                            device,
                            authToken,
                            allowUpdate = true,
                            allowUpdateDevice = false,
                        )
                    if (!response.isSuccess) {
                        return@withContext response
                    }
                    // The cleared isDirty is saved before the anonymous step, so a later anonymous
                    // failure does not repeat the device update.
                    device.isDirty = false
                    runSafely(zennonixDb) { getSessionDao().saveDeviceInfo(device) }
                }
            } else {
                // A missing id needs a full registration, which is skipped when there is no
                // network.
                if (!context.isNetworkConnected()) {
                    return@withContext ApiResponse.failure()
                }

                // The device id may be replaced by the registration response.
                val previousDeviceId = device.deviceId
                val authToken =
                    zennonixJwtManager.getBearerToken(device.deviceId, forceRefresh)
                        ?: return@withContext ApiResponse.failure()
                val requestTime = getCurrentTimeMillis()
                // An empty deviceId registers a new device; otherwise the existing id is sent for
                // the server to update.
                val response =
                    if (device.deviceId == "") {
                        registerDevice(
                            device,
                            authToken,
                            allowUpdate = false,
                            allowUpdateDevice = false,
                        )
                    } else {
                        registerDevice(device, authToken, allowUpdate = false, allowUpdateDevice = true)
                    }
                if (!response.isSuccess) {
                    return@withContext response
                }

                // optString gives an empty string and optLong gives zero for absent keys, so
                // missing fields skip the branches below. For example, a response with deviceid
                // but no token copies the old id's stored authToken to the new id.
                val json = response.dataJson ?: JSONObject()
                val tokenWithDevicePrivilege = json.optString("token")
                val anonToken = json.optString("anon_token")
                val anonTokenTime = json.optLong("time")
                val deviceidAfterUpdate = json.optString("deviceid")

                if (tokenWithDevicePrivilege.isNotEmpty()) {
                    // device.deviceId is read after registerDevice, so it is the id as left by
                    // updateFromResponse.
                    zennonixJwtManager.addOrUpdateToken(device.deviceId, tokenWithDevicePrivilege, requestTime)
                } else if (deviceidAfterUpdate.isNotEmpty() && previousDeviceId.isNotEmpty()) {
                    zennonixJwtManager.getJwtInfo(previousDeviceId)?.let { info ->
                        zennonixJwtManager.addOrUpdateToken(
                            device.deviceId,
                            info.authToken,
                            requestTime,
                        )
                    }
                }
                // The anonymous token is stored under anonymousId, linked to the device id and the
                // server time. A zero time skips storing it.
                if (anonToken.isNotEmpty() && anonTokenTime != 0L) {
                    zennonixJwtManager.addOrUpdateToken(
                        device.anonymousId,
                        anonToken,
                        requestTime,
                        device.deviceId,
                        anonTokenTime,
                    )
                }

                // After a full registration both flags are cleared and saved. This path then
                // returns without running the anonymous update below.
                device.isDirty = false
                device.isAnonDirty = false
                runSafely(zennonixDb) { getSessionDao().saveDeviceInfo(device) }
                return@withContext response
            }

            // Reached only when both ids are set. A row whose anonymous data is not dirty has
            // nothing to send, which is reported as notAllowed rather than failure.
            if (!device.isAnonDirty) {
                return@withContext ApiResponse.notAllowed()
            }
            // The anonymous update authenticates with the token keyed by anonymousId, not by
            // deviceId.
            val token =
                zennonixJwtManager.getBearerToken(device.anonymousId, forceRefresh)
                    ?: return@withContext ApiResponse.failure()
            val response = updateDevice(device, token)
            if (response.isSuccess) {
                device.isAnonDirty = false
                runSafely(zennonixDb) { getSessionDao().saveDeviceInfo(device) }
            }
            return@withContext response
        }
}
