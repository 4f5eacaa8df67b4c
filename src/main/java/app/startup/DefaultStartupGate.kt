/*
 * Gates startup on a chain of calls. A false b_2.h_4.D() ends the check at once. Otherwise the
 * injected collaborators sync in a fixed order and deviceTrackingState is refreshed before the
 * decision. The result is true only when engagementManager is not blocked and
 * exceptionManager.canSend() returns false.
 */
package app.startup

import android.content.SharedPreferences
import app.zennonix.device.DeviceTrackingState
import app.crash.StatsDeliverer
import app.engagement.EngagementTracker
import app.notification.db.SyncTask
import zennonix.remotelogs.Toggle
import com.zoho.zennonix.core.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import module.update.SyncUpdater

// Concrete StartupGate. Runs all pre-flight module checks on Dispatchers.IO.
internal class DefaultStartupGate(
    private val preferences: SharedPreferences,
    private val deviceTrackingState: DeviceTrackingState,
    private val exceptionManager: StatsDeliverer,
    private val engagementManager: EngagementTracker,
    private val logsManager: Toggle,
    private val zennonixModuleUpdates: SyncUpdater,
    private val notificationRegistrar: SyncTask,
) : StartupGate {

    override suspend fun isAllowed(): Boolean = withContext(Dispatchers.IO) {
        if (!b_2.h_4.D()) return@withContext false

        zennonixModuleUpdates.fetchAndDispatchUpdates()
        engagementManager.syncEngagements()
        exceptionManager.flushPending()
        // flushPending runs before sendQueued, and notificationRegistrar is reset before
        // performSync. Any exception thrown by these calls propagates out of isAllowed through
        // withContext.
        exceptionManager.sendQueued()
        logsManager.sync()
        notificationRegistrar.reset()
        notificationRegistrar.performSync()

        deviceTrackingState.refresh()

        if (engagementManager.isBlocked()) return@withContext false

        !exceptionManager.canSend()
    }
}
