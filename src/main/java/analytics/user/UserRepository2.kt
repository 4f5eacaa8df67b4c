/*
 * Keeps locally stored user rows in step with a remote registration endpoint and tracks which row
 * is active. addUser finds or inserts the row for a user and org id, records its id in
 * syncCounter, then calls syncUserWithRetry. syncUserWithRetry holds a mutex around syncUser,
 * which builds a signed payload from the row, sends it, and on success writes the server's values
 * back to the row. Reads and writes go through runSafely on the database, and listeners are told
 * about user changes after each sync.
 */
package analytics.user

import android.content.Context
import androidx.room.withTransaction
import analytics.user.UserSyncManager.UserSyncHelper.syncUserInfo
import app.zennonix.device.DeviceManager
import app.logging.ZennonixLogger
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import app.secure.ZennonixDatabase
import zennonix.setup.UserIdentity
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.getAppVersionId
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.isNetworkConnected
import com.zoho.zennonix.core.runSafely
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import session.JwtRepository

internal class UserRepository2(
    private val context: Context,
    private val zennonixNetwork: NetworkClient,
    private val zennonixDB: ZennonixDatabase,
    private val zennonixJwtManager: JwtRepository,
    private val zennonixDeviceManager: DeviceManager
) : UserRepository {

    companion object {

    }

    /**
     * Holds the row id of the active user, or -1 when none is known; addUser and clearUsers set
     * it, and addUser reports the old value to refreshListener before changing it.
     */
    override val syncCounter = AtomicInteger(-1)

    private var sessionListener: UserChangeListener? = null

    private var refreshListener: UserChangeListener? = null

    /**
     * Lets only one syncUserWithRetry run at a time, so two syncs cannot read and rewrite the same
     * row at once.
     */
    private val mutex = Mutex()


    private fun isValidEmail(email: String): Boolean {
        val emailPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$".toRegex()
        return emailPattern.matches(email)
    }

    /**
     * Filters the caller's "data" map into a payload with matching "datatype" entries and an
     * optional "message" array of rejected keys. Example: 47 keys where one of the first 45 has a
     * 60-character name gives 44 accepted keys, a code 103 entry naming the long key, and a code
     * 102 entry naming keys 46 and 47.
     */
    private fun prepareUserProperties(userProps: JSONObject): JSONObject {

        fun buildProperties(userProps: JSONObject): JSONObject {
            val userProperties = userProps.optJSONObject("data") ?: JSONObject()
            val userPropertyTypes = userProps.optJSONObject("datatype") ?: JSONObject()
            val errorKeys = JSONArray()
            val valueErrorKeys = JSONArray()
            val properties = JSONObject().apply {
                put("data", JSONObject())
                put("datatype", JSONObject())
            }

            var index = 0
            val userPropertyIterator = userProperties.keys()
            while (userPropertyIterator.hasNext()) {
                val key = userPropertyIterator.next()
                index += 1
                // keys beyond the 45th are not sent
                if (index > 45) {
                    valueErrorKeys.put(key)
                    continue
                }
                when {
                    key.length > 50 -> {
                        errorKeys.put(key)
                    }

                    // Only String values are length-checked; numbers and booleans pass this rule
                    // whatever their size.
                    userProperties.get(key) is String && userProperties.getString(key).length > 255 -> {
                        errorKeys.put(key)
                    }

                    key.equals("date_of_birth") && userProperties.get(key) !is Long -> {
                        errorKeys.put(key)
                    }

                    key.equals("email_address") && !isValidEmail(userProperties.getString(key)) -> {
                        errorKeys.put(key)
                    }

                    else -> {
                        properties.getJSONObject("data").put(key, userProperties.get(key))
                        properties.getJSONObject("datatype").put(key, userPropertyTypes.get(key))
                    }
                }
            }

            // The "message" array is added only when some key was rejected, so a fully valid input
            // carries no "message" field.
            if (errorKeys.length().compareTo(0) > 0 || valueErrorKeys.length()
                    .compareTo(0) > 0
            ) {
                properties.put("message", JSONArray())
            }
            if (errorKeys.length().compareTo(0) > 0) {
                properties.getJSONArray("message").put(JSONObject().apply {
                    put("code", 103)
                    put("keys", errorKeys)
                })
            }
            if (valueErrorKeys.length().compareTo(0) > 0) {
                properties.getJSONArray("message").put(JSONObject().apply {
                    put("code", 102)
                    put("keys", valueErrorKeys)
                })
            }
            // When the serialized result exceeds 18000 characters, the whole result, including any
            // accepted data, is replaced by a single code 104 message.
            if (properties.toString().length > 18000) {
                return JSONObject().apply {
                    put("message", JSONArray().apply {
                        put(JSONObject().apply {
                            put("code", 104)
                        })
                    })
                }
            }
            return properties

        }
        return buildProperties(userProps)
    }


    /**
     * userRowId is the row id of the stored user to sync.
     */
    private suspend fun syncUser(
        userRowId: Int,
        forceFetchToken: Boolean = false
    ): ApiResponse {
        // Returns failure when the row is missing, there is no network, no bearer token is
        // obtained, or the request throws. It returns upToDate when nothing has changed or the
        // device has no id.
        return withContext(Dispatchers.IO) {

            val user: ZennonixUserInfo = getUserByRowId(userRowId)
                ?: return@withContext ApiResponse.failure()

            // pushToken holds a JSON object carrying the timestamps "lastSyncedTime" and
            // "updatedTime" along with the properties; unparsable JSON is logged and treated as
            // absent, so both times fall back to 0.
            val userProps = try {
                user.pushToken?.let { JSONObject(it) }
            } catch (e: Exception) {
                ZennonixLogger.logError(
                    "ZennonixUser: Error parsing user properties JSON",
                    e
                )
                null
            }
            val syncCount = userProps?.optLong("lastSyncedTime") ?: 0L
            val updatedTime = userProps?.optLong("updatedTime") ?: 0L


            // Skips the request only when all four hold: the row already has a server value in
            // deviceInfo, nothing changed since the last sync, sdkVersion is blank or locale is
            // set, and synced is false. deleteUser sets synced to true, which forces the next call
            // to send.
            if (user.deviceInfo.isNotEmpty() &&
                updatedTime.compareTo(syncCount) <= 0 &&
                (user.sdkVersion.isBlank() || !user.locale.isBlank()) && !user.synced
            ) {
                return@withContext ApiResponse.upToDate()
            }

            if (!context.isNetworkConnected()) return@withContext ApiResponse.failure()

            val deviceInfo = zennonixDeviceManager.fetchDeviceInfo()

            // A missing device or an empty device id reports upToDate rather than failure.
            if (deviceInfo == null || deviceInfo.deviceId.length.compareTo(0) <= 0) {
                return@withContext ApiResponse.upToDate()
            }
            val deviceId: String = deviceInfo.deviceId

            // forceFetchToken is true only on the retry that follows a SESSION_TOKEN_EXPIRED
            // response.
            val bearerToken: String =
                zennonixJwtManager.getBearerToken(
                    deviceId,
                    forceFetchToken
                ) ?: return@withContext ApiResponse.failure()

            // A blank appVersionId on the row falls back to the app's current version id.
            val postData = JSONObject().apply {
                put("status", 1)
                if (user.appVersionId.isNotBlank()) {
                    put("appversionid", user.appVersionId)
                } else {
                    put("appversionid", context.getAppVersionId())
                }
                if (user.sdkVersion.isNotBlank()) {
                    put("customergroupid", user.sdkVersion)
                }
                put("mam", user.userId)
                // Properties are sent only when changed since the last sync. Example: updatedTime
                // 2000 and lastSyncedTime 1500 sends them, and after success lastSyncedTime
                // becomes the current time, so the next call omits them.
                if (updatedTime > syncCount) {
                    userProps?.let { put("userproperties", prepareUserProperties(it)) }
                }
            }
            // runCatching turns any exception from signing, request building or the call into a
            // failure response.
            val userCloudResponse = runCatching {
                context.createJwt(postData.toString()
                ).let {
                    RequestFactory.registerUser(
                        "Bearer $bearerToken",
                        deviceInfo.zennonixMapId,
                        deviceInfo.zennonixApid,
                        deviceInfo.deviceId,
                        null,
                        it,
                        getPortalId(),
                        getProjectId(),
                        deviceInfo.zennonixFrameworkId,
                        deviceInfo.zennonixAppVersionId
                    )
                }.let {
                    zennonixNetwork.callWith(
                        withAggressiveTimeout = false,
                        it
                    )
                }
            }.getOrNull() ?: return@withContext ApiResponse.failure()

            // A failed response is returned without writing the stored row; the row is only
            // updated with the server's values on success.
            if (!userCloudResponse.isSuccess) {
                return@withContext userCloudResponse
            } else {
                // reload the stored row before applying the server's values
                val refreshedUser: ZennonixUserInfo = getUserByRowId(userRowId)
                    ?: return@withContext ApiResponse.failure()
                val cloudData = userCloudResponse.dataJson ?: return@withContext ApiResponse.failure()
                refreshedUser.let { user ->
                    user.deviceInfo = cloudData.getString("userid")
                    // Clearing synced undoes a deleteUser mark once the server has accepted the
                    // row.
                    user.synced = false
                    // Keeps the current bearer token when the server does not return a new one.
                    val newToken: String =
                        if (cloudData.has("token")) cloudData.getString("token") else bearerToken

                    if (cloudData.has("customergroupid")) user.locale =
                        cloudData.getString("customergroupid")

                    if (cloudData.has("customergrouptracking")) user.tracking =
                        cloudData.getBoolean("customergrouptracking")

                    val properties = try {
                        user.pushToken?.let { JSONObject(it) }
                    } catch (e: Exception) {
                        null
                    }
                    if (properties != null) {
                        // Only the sync time is changed; "updatedTime" and the properties are left
                        // as they were.
                        properties.remove("lastSyncedTime")
                        properties.put(
                            "lastSyncedTime",
                            getCurrentTimeMillis()
                        )
                    }
                    user.pushToken = properties?.toString()

                    // The JWT store is updated before the row is written, so it holds the new
                    // token even if the database write fails.
                    zennonixJwtManager.updateUserDetails(
                        deviceId,
                        user.deviceInfo,
                        newToken
                    )

                    runSafely(zennonixDB) {
                        getSyncDao().updateUser(user)
                    }
                }
                return@withContext userCloudResponse
            }
        }
    }

    override fun clearUsers() {
        // Runs on a detached scope and is not awaited, so syncCounter may still hold its old value
        // when this returns.
        CoroutineScope(Dispatchers.IO).launch {
            syncCounter.set(getCurrentUser()?.syncVersion ?: -1)
        }
    }

    override suspend fun getUserByZennonixId(zennonixId: String?): ZennonixUserInfo? {
        return runSafely(zennonixDB) {
            // A null id is looked up as an empty string rather than skipped.
            getSyncDao().getUserByZennonixId(zennonixId ?: "")
        }
    }

    override suspend fun getUserByRowId(rowId: Int): ZennonixUserInfo? {
        return runSafely(zennonixDB) {
            getSyncDao().getUserByRowId(rowId)
        }
    }

    override suspend fun getCurrentUser(): ZennonixUserInfo? = withContext(Dispatchers.IO) {
        return@withContext runSafely(zennonixDB) {
            getSyncDao().getCurrentUser()
        }
    }

    override suspend fun syncUserWithRetry(
        userRowId: Int,
        notifyUserChange: Boolean
    ): ApiResponse {
        return withContext(Dispatchers.IO) {
            // lock sits outside try so unlock runs only after the lock is held. The mutex is not
            // reentrant, so syncUser must never call back into this method.
            mutex.lock()
            try {
                var sendUserResponse = syncUser(userRowId)
                // Retries once at most; a second expiry is returned to the caller as is.
                if (sendUserResponse.errorKind == ApiResponse.ErrorKind.SESSION_TOKEN_EXPIRED) {
                    sendUserResponse = syncUser(
                        userRowId,
                        true
                    )
                }
                // The listener is told after the sync whatever its outcome, including failure.
                if (notifyUserChange) {
                    sessionListener?.onUsersCleared()
                }
                sendUserResponse
            } finally {
                mutex.unlock()
            }
        }
    }

    override suspend fun deleteUser(zennonixId: String) {
        withContext(Dispatchers.IO) {
            val user: ZennonixUserInfo? = runSafely(zennonixDB) {
                getSyncDao().getUserByZennonixId(zennonixId)
            }
            if (user != null) {
                // Marks the row rather than deleting it, so the next syncUser for this row skips
                // its upToDate check and sends.
                user.synced = true
                runSafely(zennonixDB) {
                    getSyncDao().updateUser(user)
                }
            }
        }
    }

    override suspend fun isSyncEnabled(): Boolean {
        val user: ZennonixUserInfo? = getCurrentUser()
        // Sync is on when there is no current user, and otherwise follows that user's tracking
        // flag.
        return !(user != null && !user.tracking)
    }

    override fun addListener(listener: UserChangeListener) {
        // Replaces any listener already set; refreshListener is never set here.
        this.sessionListener = listener
    }

    override fun removeListener(listener: UserChangeListener) {
        if (this.sessionListener == listener) this.sessionListener = null
        if (this.refreshListener == listener) this.refreshListener = null
    }

    override suspend fun saveUserState(isEnabled: Boolean, zennonixUserInfo: ZennonixUserInfo?) {
        if (zennonixUserInfo == null) return
        // Rows with an empty sdkVersion are left unchanged and the flag is not applied.
        if (zennonixUserInfo.sdkVersion.length > 0) {
            zennonixUserInfo.tracking = isEnabled
            runSafely(zennonixDB) {
                getSyncDao().updateUser(zennonixUserInfo)
            }
        }
    }

    override suspend fun addUser(
        userId: String?,
        orgId: String?,
        userProps: UserIdentity.Holder?
    ) {
        // A null orgId is accepted and stored as an empty string, but a blank non-null orgId is
        // rejected.
        if (userId.isNullOrBlank() || (orgId != null && orgId.isBlank())) {
            ZennonixLogger.logDebug("ZennonixUser: Invalid user id or org id.")
            return
        }

        return withContext(Dispatchers.IO) {
            val syncedUser: ZennonixUserInfo? = runSafely(zennonixDB) {
                getSyncDao().getUserByOrgId(userId, orgId ?: "")
            }

            // notified with the row id that was active before this call
            refreshListener?.onUserSynced(syncCounter.get())

            if (syncedUser == null) {
                val newUser = ZennonixUserInfo(
                    userId,
                    context.getAppVersionId(),
                    true
                )
                newUser.sdkVersion = orgId ?: ""

                // The pending-users read and the insert run in one transaction; insertUser's row
                // id becomes the active row and is synced right away.
                val rowId = runSafely(zennonixDB) {
                    withTransaction {
                        getSyncDao().fetchPendingUsers()
                        getSyncDao().insertUser(newUser)
                    }
                }
                if (rowId != null) {
                    syncCounter.set(rowId.toInt())
                    syncUserWithRetry(rowId.toInt(), true)
                }
            } else {
                // Re-adding the active user syncs without notifying sessionListener, since the
                // active user has not changed.
                if (syncedUser.isCurrent) {
                    runSafely(zennonixDB) {
                        getSyncDao().updateUser(syncedUser)
                    }
                    syncUserWithRetry(syncedUser.syncVersion, false)
                } else {
                    // Switching to an existing row marks it current, makes it active, and notifies
                    // listeners after its sync; its syncVersion is passed as the row id.
                    syncedUser.isCurrent = true
                    runSafely(zennonixDB) {
                        getSyncDao().syncUserInfo(syncedUser)
                    }
                    syncCounter.set(syncedUser.syncVersion)
                    syncUserWithRetry(syncedUser.syncVersion, true)
                }
            }
        }
    }
}
