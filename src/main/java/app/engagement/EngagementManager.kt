package app.engagement

import android.content.Context
import app.zennonix.device.DeviceInfo
import app.zennonix.device.DeviceManager
import app.logging.ZennonixLogger
import request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import analytics.user.ZennonixUserInfo
import analytics.user.UserRepository
import app.secure.ZennonixDatabase
import com.zoho.zennonix.core.ZennonixDB
import com.zoho.zennonix.core.b_2
import com.zoho.zennonix.core.g_2
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class EngagementManager(private val context: Context,
                        private val lastSyncTime:Long,
                        private val flushThreshold:Int,
                        private val zennonixDb: ZennonixDatabase,
                        private val userRepository: UserRepository,
                        private val deviceManager: DeviceManager){

    inner class SendEngagementStats(private val count: Int?, private val type: Int,
                                    private val jsonObject: JSONObject) {
        suspend fun invoke(scope: CoroutineScope) {
            var sessionId: Int = deviceManager.getDeviceRowId()
            // A row id of -1 means no device row is known yet, so the latest stored device info is
            // used instead. If there is none, the stats are dropped and nothing is inserted.
            if (sessionId == -1) {
                val deviceInfo = deviceManager.getLatestDeviceInfo() ?: return
                sessionId = deviceInfo.rowId
            }
            var syncVer = userRepository.getUserSyncCounter().get()
            // An explicit count always wins. The current user's sync version is read only when no
            // count is given and the stored counter is -1.
            if (count != null) {
                syncVer = count
            } else if (syncVer == -1) {
                val user = userRepository.getCurrentUser()
                if (user != null) {
                    syncVer = user.getSyncVersion()
                }
            }
            // Types 4 and 5 are stored without a user sync version.
            if (type == 4 || type == 5) {
                syncVer = -1
            }
            val currentEngagement = EngagementRecord(sessionId, syncVer)
            currentEngagement.ent = jsonObject.toString()
            currentEngagement.data = b_2.h_4.w()
            ZennonixLogger.logDebug("Engagement Stats:" + currentEngagement.sessionId)
            g_2.S(zennonixDb) {
                it.h().insertEngagement(currentEngagement)
            }
            ZennonixLogger.logDebug("Engagement Stats insert into Database")
        }
    }

    class CountEngagementsAction {
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB): Int {
            return db.h().getEngagementsCount()
        }
    }

    class PurgeEngagementsAction(
        private val syncPosition: Int,
        private val engagementManager: EngagementManager
    ) {
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB) {
            // lastSyncTime is fixed when the manager is built, so every purge uses that same
            // cutoff.
            db.h().purgeEngagements(syncPosition, engagementManager.lastSyncTime)
        }
    }

    class BuildEngagementRequest(private val encodedPayload: JSONObject, private val engagementManager: EngagementManager,private val engagementTimesTamp: Int) {
        suspend operator fun invoke(
            context: NetworkClient,
            userToken: String,
            deviceInfo: DeviceInfo,
            userInfo: ZennonixUserInfo?
        ): ApiResponse {
            // Meta must be added before encoding so it is part of the body. This changes the
            // caller's JSONObject, and it throws if the device has no meta.
            encodedPayload.put("meta", deviceInfo.getDeviceMeta()!!)
            val encodedBody = g_2.M(
                engagementManager.context,
                encodedPayload.toString()
            )
            val engagementRecord = engagementManager.fetchEngagement(engagementTimesTamp)
            // The time is taken before the network call. It is stored only after callWith returns,
            // so a thrown call leaves the old timestamp in place.
            val currentTime = g_2.o()
            // Both branches pass identical arguments. Only the choice of factory depends on
            // whether the payload has API entries.
            val request =  if (engagementManager.hasApiEntries(encodedPayload)){
                RequestFactory.createApiEngagementRequest(
                    isDebug = b_2.h_4.F(),
                    authToken =  "Bearer $userToken",
                    timeStamp = deviceInfo.timeStamp,
                    gmtOffSet =  deviceInfo.gmtOffSet,
                    vName = if (userInfo != null) deviceInfo.vName else null,
                    deviceId = if (userInfo == null) deviceInfo.deviceId else null,
                    userId = userInfo?.userId?.takeIf { it.isNotBlank() },
                    userName = userInfo?.userName,
                    payload = encodedBody,
                    locale = g_2.L(),
                    secret = g_2.C(),
                    accessKey = deviceInfo.accessKey,
                    sessionId = deviceInfo.sessionId,
                    key = engagementRecord?.statsId,
                    data = engagementRecord?.startTime,
                    time = engagementRecord?.endTime
                )
            }else{
                RequestFactory.createEngagementRequest(
                    isDebug = b_2.h_4.F(),
                    authToken =  "Bearer $userToken",
                    timeStamp = deviceInfo.timeStamp,
                    gmtOffSet =  deviceInfo.gmtOffSet,
                    vName = if (userInfo != null) deviceInfo.vName else null,
                    deviceId = if (userInfo == null) deviceInfo.deviceId else null,
                    userId = userInfo?.userId?.takeIf { it.isNotBlank() },
                    userName = userInfo?.userName,
                    payload = encodedBody,
                    locale = g_2.L(),
                    secret = g_2.C(),
                    accessKey = deviceInfo.accessKey,
                    sessionId = deviceInfo.sessionId,
                    key = engagementRecord?.statsId,
                    data = engagementRecord?.startTime,
                    time = engagementRecord?.endTime
                )
            }

            val response = context.callWith(request = request)
            engagementManager.updateEngagementTimestamp(engagementTimesTamp,currentTime)
            return response
        }
    }

    class PruneOldEngagementsAction(private val calendar: Calendar, private val engagementManager: EngagementManager) {
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB) {
            // Rows older than the calendar time go first, then the count is capped at
            // flushThreshold, then stale rows are cleared.
            db.h().deleteEngagementsBefore(calendar.timeInMillis)
            db.h().deleteEngagementsExceedingLimit(engagementManager.flushThreshold)
            db.h().clearStaleEngagements()
        }
    }

    class LoadEngagementAction(private val element:EngagementRecord?) {
        suspend operator fun invoke(db: ZennonixDB): EngagementRecord? {
            // A null element returns null without a query. Otherwise the row is re-read by rowId
            // to get its stored state.
            element?.let {
               return db.h().getEngagement(it.rowId)
            }
            return null
        }
    }class LoadLatestEngagementAction() {
        suspend operator fun invoke(db: ZennonixDB): EngagementRecord? {
               return db.h().getLatestEngagement()
        }
    }
}
