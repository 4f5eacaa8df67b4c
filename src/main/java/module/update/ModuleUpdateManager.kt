/*
 * Fetches per-module configuration from the server and publishes each part to observers. When the
 * response lacks a part, the copy cached in SharedPreferences is used instead.
 * fetchAndDispatchUpdates runs under a mutex on the worker dispatcher. It resets the stored flag
 * time whenever the requested module ids, app version or locale differ from what was stored last,
 * sends the request and hands the result to handleResponse. handleResponse stores bookkeeping
 * keys, forwards optional server flags, saves or clears screen-recording data, and emits the
 * rate-us, in-app update, remote config and cross-promotion values. The isFetching flag, set after
 * every handleResponse call, stops failures and offline runs from overwriting values once anything
 * has been published.
 */
package module.update

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.zoho.zennonix.core.ZennonixModule
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.getVersionName
import com.zoho.zennonix.core.isNetworkConnected
import com.zoho.zennonix.core.getDeviceLocale
import app.zennonix.device.DeviceManager
import app.logging.ZennonixLogger
import request.ApiResponse
import app.request.AuthNetworkClient
import app.request.RequestFactory
import app.screenrecording.ScreenRecordingEventBus
import app.screenrecording.ZaqData
import analytics.user.ZennonixUserInfo
import analytics.user.UserChangeListener
import analytics.user.UserRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the module configuration (rate-us, remote config, in-app update, cross-promotion)
 * from the server and publishes it.
 */
class ModuleUpdateManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val zennonixDeviceManager: DeviceManager,
    private val zennonixAuthProtocol: AuthNetworkClient,
    private val zennonixUserManager: UserRepository,
    private val screenRecordingEventBus: ScreenRecordingEventBus,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SyncUpdater, UserChangeListener {

    /**
     * Time of the last successful network fetch in milliseconds. 0 means none yet, which disables
     * the throttle check. It is only read and written inside fetchMutex.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Serialises fetchAndDispatchUpdates so the throttle check, flag-time resets, request and
     * publishing run as one unit. A second caller waits and then skips if the first one succeeded
     * within the window.
     */
    private val fetchMutex = Mutex()
    // Set once any result has been published
    private val isFetching = AtomicBoolean(false)
    // Replays the latest rate-us configuration to new collectors
    override val rateUsFlow: MutableSharedFlow<JSONObject?> = MutableSharedFlow(replay = 1)

    // In-app update configuration, or null
    override val inAppUpdateData: MutableLiveData<JSONObject?> = MutableLiveData()
    // Remote config configuration, or null
    override val remoteConfigData: MutableLiveData<JSONObject?> = MutableLiveData()
    // Cross-promotion configuration, or null
    override val crossPromoData: MutableLiveData<JSONObject?> = MutableLiveData()

    init {
        // Registering here ties the listener to this instance from construction on, so a later
        // onUsersCleared triggers a forced fetch.
        zennonixUserManager.addListener(this)
    }

    /**
     * Returns 0 when nothing was ever saved; the value is sent as flagtime in the request payload.
     */
    private fun readFlagTime(): Long {
        return preferences.getLong("getUpdatesFlagTime", 0L)
    }

    /**
     * apply() persists asynchronously but updates the in-memory preferences at once, so
     * readFlagTime inside the request block sees resets made earlier in the same fetch.
     */
    private fun saveFlagTime(value: Long) {
        preferences.edit().putLong("getUpdatesFlagTime", value).apply()
    }

    /**
     * Replaces the module's entry in [cachedJson] with [serverValue].
     */
    private fun replaceModuleJson(cachedJson: JSONObject, module: ZennonixModule.b_3, serverValue: JSONObject) {
        // Removing and then putting leaves the key holding serverValue whether or not it existed.
        // The object is changed in place and only persisted by the caller's final write.
        cachedJson.remove(module.c())
        cachedJson.put(module.c(), serverValue)
    }

    /**
     * startTime is taken just before the request is sent and becomes the saved flag time on
     * success. On failure, moduleIds, langCode and startTime are ignored.
     */
    private fun handleResponse(response: ApiResponse, moduleIds: List<Int>, langCode: String, startTime: Long, user: ZennonixUserInfo?) {
        ZennonixLogger.logDebug("ZennonixModuleUpdate: publishing results")
        if (response.isSuccess()) {
            ZennonixLogger.logDebug("ZennonixModuleUpdate: publishing success response from network")
            // Read before any write, so cachedUpdates is null on the first successful response. In
            // that case the whole response becomes the cache and the per-module merges below are
            // skipped.
            val cachedUpdates = preferences.getString("updatesInfo", null)?.let { JSONObject(it) }
            if (cachedUpdates == null) {
                preferences.edit().putString("updatesInfo", response.dataJson.toString()).apply()
            }
            saveFlagTime(startTime)
            // These three keys are compared on the next fetch. A missing module id, a different
            // version name or a different language resets the flag time to 0.
            preferences.edit().apply {
                putString("updatesFetchedFor", moduleIds.joinToString(","))
                putString("updatesLang", langCode)
                putString("updatesFetchedVersion", context.getVersionName())
                apply()
            }

            // Each optional key is applied only when present, so a missing key leaves the current
            // setting untouched. getString and getBoolean throw JSONException when the value has
            // an unusable type.
            if (response.dataJson.has("timezone")) {
                ZennonixModule.P(response.dataJson.getString("timezone"))
            }

            if (response.dataJson.has("versionarchivestatus")) {
                ZennonixModule.J(response.dataJson.getBoolean("versionarchivestatus"))
            }

            if (response.dataJson.has("errortracking")) {
                ZennonixModule.M(response.dataJson.getBoolean("errortracking"))
            }

            if (response.dataJson.has("customergrouptracking")) {
                val customerGroupResponse = response.dataJson.getBoolean("customergrouptracking")
                // The save runs on a new coroutine scope, so handleResponse returns without
                // waiting for it and the save does not follow the caller's cancellation.
                CoroutineScope(Dispatchers.IO).launch {
                    zennonixUserManager.saveUserState(customerGroupResponse, user)
                }
            }

            if (response.dataJson.has("engagementtracking")) {
                ZennonixModule.L(response.dataJson.getBoolean("engagementtracking"))
            }


            // runCatching absorbs a missing quartzworkspace, quartzdepartment or quartzdomain key.
            // In that case nothing is saved or emitted, and any earlier zaqData stays stored. Only
            // a false or absent quartzenabled removes it.
            if (response.dataJson.has("quartzenabled") && response.dataJson.getBoolean("quartzenabled")) {
                runCatching {
                    val zaqWorkspace = response.dataJson.getString("quartzworkspace")
                    val zaqDepartment = response.dataJson.getString("quartzdepartment")
                    val zaqDomain = response.dataJson.getString("quartzdomain")
                    val zaqData = ZaqData(zaqWorkspace, zaqDepartment, zaqDomain)
                    zaqData.setReady(ZennonixModule.y())
                    preferences.edit { putString("zaqData", zaqData.toJson()) }
                    screenRecordingEventBus.emitInitScreenRecording(zaqData)
                    }
                } else {
                preferences.edit { remove("zaqData") }
            }

            // The modules are resolved in the same order each time: the server value first, then
            // the cached value, then null. tryEmit never suspends and may return false while a
            // collector has not taken the previous value, so its result is only logged.
            if (response.dataJson.has(ZennonixModule.b_3.IN_APP_RATING.c())) {
                ZennonixLogger.logDebug("ZennonixModuleUpdate: rateus key available in response")
                val value = response.dataJson.getJSONObject(ZennonixModule.b_3.IN_APP_RATING.c())
                ZennonixLogger.logDebug("ZennonixModuleUpdate: $value")
                ZennonixLogger.logDebug("ZennonixModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(value)}")
                // The server value also replaces the cached entry, so a later response without
                // this key falls back to it.
                cachedUpdates?.let { replaceModuleJson(it, ZennonixModule.b_3.IN_APP_RATING, value) }
            } else {
                ZennonixLogger.logDebug("ZennonixModuleUpdate: rateus key not found in response")
                if (cachedUpdates?.has(ZennonixModule.b_3.IN_APP_RATING.c()) == true) {
                    ZennonixLogger.logDebug("ZennonixModuleUpdate: rateus key is available in cached response")
                    ZennonixLogger.logDebug("ZennonixModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(cachedUpdates.getJSONObject(
                        ZennonixModule.b_3.IN_APP_RATING.c()))}")
                } else {
                    ZennonixLogger.logDebug("ZennonixModuleUpdate: Emitting null")
                    ZennonixLogger.logDebug("ZennonixModuleUpdate: Tried emitting rateus json with result, ${rateUsFlow.tryEmit(null)}")
                }
            }

            if (response.dataJson.has(ZennonixModule.b_3.IN_APP_UPDATE.c())) {
                val value = response.dataJson.getJSONObject(ZennonixModule.b_3.IN_APP_UPDATE.c())
                inAppUpdateData.postValue(value)
                cachedUpdates?.let { replaceModuleJson(it, ZennonixModule.b_3.IN_APP_UPDATE, value) }
            } else {
                if (cachedUpdates?.has(ZennonixModule.b_3.IN_APP_UPDATE.c()) == true) {
                    inAppUpdateData.postValue(
                        cachedUpdates.getJSONObject(ZennonixModule.b_3.IN_APP_UPDATE.c()))
                } else {
                    inAppUpdateData.postValue(null)
                }
            }

            if (response.dataJson.has(ZennonixModule.b_3.REMOTE_CONFIG.c())) {
                val value = response.dataJson.getJSONObject(ZennonixModule.b_3.REMOTE_CONFIG.c())
                remoteConfigData.postValue(value)
                cachedUpdates?.let { replaceModuleJson(it, ZennonixModule.b_3.REMOTE_CONFIG, value) }
            } else {
                if (cachedUpdates?.has(ZennonixModule.b_3.REMOTE_CONFIG.c()) == true) {
                    remoteConfigData.postValue(
                        cachedUpdates.getJSONObject(ZennonixModule.b_3.REMOTE_CONFIG.c()))
                } else {
                    remoteConfigData.postValue(null)
                }
            }

            if (response.dataJson.has(ZennonixModule.b_3.CROSS_PROMOTION.c())) {
                val value = response.dataJson.getJSONObject(ZennonixModule.b_3.CROSS_PROMOTION.c())
                crossPromoData.postValue(value)
                cachedUpdates?.let { replaceModuleJson(it, ZennonixModule.b_3.CROSS_PROMOTION, value) }
            } else {
                if (cachedUpdates?.has("crosspromo") == true) {
                    crossPromoData.postValue(
                        cachedUpdates.getJSONObject("crosspromo"))
                } else {
                    crossPromoData.postValue(null)
                }
            }
            // The merged cache is written back once, after all four modules. When the cache was
            // null, the full response was already stored at the top instead.
            cachedUpdates?.let { preferences.edit().putString("updatesInfo", it.toString()).apply() }
        } else {
            // Publish empty values only if nothing has been published yet
            if (!isFetching.get()) {
                ZennonixLogger.logDebug("ZennonixModuleUpdate: Emitting null")
                rateUsFlow.tryEmit(null)
                inAppUpdateData.postValue(null)
                remoteConfigData.postValue(null)
                crossPromoData.postValue(null)
                // Any zaqData saved by an earlier successful fetch is restored and re-emitted. A
                // missing or unparsable entry is dropped by runCatching.
                runCatching {
                    preferences.getString("zaqData", null)
                        ?.let { ZaqData.fromJson(it) }
                        ?.let { zaqData ->
                            zaqData.setReady(ZennonixModule.y())
                            screenRecordingEventBus.emitInitScreenRecording(zaqData)
                        }
                }
            }
        }
        // Because this also runs after failures, the first failed or offline call publishes nulls
        // once and later failures publish nothing. Successful responses always publish.
        isFetching.set(true)
    }

    /**
     * Does nothing; only clearing users triggers a fetch.
     */
    override suspend fun onUserSynced(userRowId: Int) {
    }

    override suspend fun onUsersCleared() {
        // forceFetch resets the stored flag time, but the throttle check runs first and can still
        // return early.
        fetchAndDispatchUpdates(forceFetch = true)
    }

    override suspend fun fetchAndDispatchUpdates(forceFetch: Boolean) {
        // The offline check runs before the dispatcher switch and the mutex. Offline calls never
        // touch lastUpdateTime.
        if (!context.isNetworkConnected()) {
            if (!isFetching.get()) {
                val response = ApiResponse.empty()
                val user = zennonixUserManager.getCurrentUser()
                handleResponse(response, emptyList(), "", 0L, user)
            }
            return
        }
        withContext(workerDispatcher) {
            fetchMutex.withLock {
                // Skip if the last successful fetch was less than 15 seconds ago
                if (lastUpdateTime != 0L && getCurrentTimeMillis() - lastUpdateTime < 15_000L) {
                    // Example: with lastUpdateTime at 100_000, a call at 110_000 returns here
                    // (10_000 < 15_000) without publishing anything, while a call at 115_000
                    // proceeds.
                    return@withLock
                }
                val moduleIds = arrayListOf<Int>()
                // Resetting before the other checks is harmless because every check below can only
                // set the flag time to 0 as well.
                if (forceFetch) {
                    saveFlagTime(0L)
                }
                // Module id 4 is always requested. The other ids are added only when
                // ZennonixModule.p returns one.
                moduleIds.add(4)
                ZennonixModule.p(ZennonixModule.b_3.IN_APP_RATING)
                    ?.let { moduleIds.add(it) }
                ZennonixModule.p(ZennonixModule.b_3.REMOTE_CONFIG)
                    ?.let { moduleIds.add(it) }
                ZennonixModule.p(ZennonixModule.b_3.IN_APP_UPDATE)
                    ?.let { moduleIds.add(it) }
                ZennonixModule.p(ZennonixModule.b_3.CROSS_PROMOTION)
                    ?.let { moduleIds.add(it) }

                // Reset flag-time if the list of modules or the version name changed
                val fetchedFor = preferences.getString("updatesFetchedFor", "") ?: ""
                // Example: stored "4,7" with requested [4, 7, 9] resets, because "9" is missing,
                // while requested [4] against "4,7" does not. An empty stored string splits to
                // [""], so the first run resets.
                moduleIds.forEach { moduleId ->
                    if (!fetchedFor.split(",").contains("$moduleId")) {
                        saveFlagTime(0L)
                    }
                }
                if (preferences.getString(
                        "updatesFetchedVersion",
                        ""
                    ) != context.getVersionName()
                ) {
                    saveFlagTime(0L)
                }

                // Reset flag-time if the locale changed
                val defaultLocale =
                    ZennonixModule.locale?.toString() ?: context.getDeviceLocale()
                val curLang = preferences.getString("updatesLang", "") ?: ""
                // The stored language defaults to "", so the first run always resets the flag
                // time. The locale set on ZennonixModule takes precedence over the device locale.
                if (curLang != defaultLocale) {
                    saveFlagTime(0L)
                }

                // The user is used both for the request's locale and for saveUserState in
                // handleResponse.
                val user = zennonixUserManager.getCurrentUser()
                val deviceInfo = zennonixDeviceManager.fetchDeviceInfo()
                // No request is made without device info. As on the offline path, nulls are
                // published only before the first publication.
                if (deviceInfo == null) {
                    if (!isFetching.get()) {
                        handleResponse(ApiResponse.empty(), emptyList(), "", 0L, user)
                    }
                    return@withLock
                }

                // Captured before the network call and saved by handleResponse as the next flag
                // time on success.
                val startTime = getCurrentTimeMillis()
                val response =
                    zennonixAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { client, token, deviceInfo, _ ->
                        val passkey = JSONObject().apply {
                            put("appversionid", deviceInfo.appVersionId)
                            put("osversionid", deviceInfo.osVersionId)
                            // Read here, after all resets above, so 0 is sent whenever any reset
                            // condition held.
                            put("flagtime", readFlagTime())
                            put("apilevel", Build.VERSION.SDK_INT)
                            put("languagecode", defaultLocale)
                            // The ids go out as a JSON array built from the list, for example [4,
                            // 7].
                            put("moduleids", JSONArray(moduleIds))
                        }
                        // The payload is passed through context.createJwt and sent with the bearer
                        // token and device keys. user?.locale is null when there is no current
                        // user.
                        val request = RequestFactory.getUpdates(
                            "Bearer $token",
                            deviceInfo.accessKey,
                            deviceInfo.apiKey,
                            deviceInfo.appId,
                            context.createJwt(passkey.toString()),
                            getPortalId(),
                            getProjectId(),
                            deviceInfo.appVersionName,
                            deviceInfo.appVersionId,
                            user?.locale
                        )
                        client.callWith(request = request)
                    }

                // Only a successful request starts the 15 second window
                if (response.isSuccess()) lastUpdateTime = getCurrentTimeMillis()
                // Runs inside the lock, so publishing finishes before the next waiting caller
                // checks the throttle.
                handleResponse(response, moduleIds, defaultLocale, startTime, user)
            }
        }
    }
}
