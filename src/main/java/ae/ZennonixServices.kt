package ae

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import analytics.user.UserRepository
import analytics.user.UserRepository2
import app.request.AuthNetworkClientImpl
import app.userstore.SqliteUserStore
import app.zennonix.device.DeviceManager2
import session.JwtNetworkFetcher
import session.JwtRepository
import session.SessionRepository
import session.SessionRepository2
import app.crash.AnrSender
import app.crash.AnrTracker
import app.crash.StatsDeliverer
import app.zennonix.device.DeviceManager
import app.engagement.EngagementTracker
import app.request.AuthNetworkClient
import app.request.NetworkClient
import app.request.NetworkClientImpl
import com.zoho.zennonix.core.getServerUrl
import app.secure.SuspendActions
import com.zoho.zennonix.core.ZennonixResetter
import module.update.SyncUpdater
import zennonix.remotelogs.Toggle
import app.secure.ZennonixDatabase
import app.zennonix.device.DeviceTrackingManager
import app.zennonix.device.DeviceTrackingState
import com.zoho.zennonix.core.getSecurePreferences

/**
 * Builds the library's shared parts once the application is known, and hands the same instances
 * to every module.
 */
internal object ZennonixServices {

    lateinit var application: Application

    val context: Context
        get() = application.applicationContext

    val preferences: SharedPreferences by lazy { context.getSecurePreferences("zennonix_preferences") }

    val database: ZennonixDatabase by lazy { ZennonixDatabase(context) }

    /** Wipes the library's data when the data centre changes. */
    val suspendActions: SuspendActions by lazy { ZennonixResetter(context, database, preferences) }

    val deviceTrackingManager: DeviceTrackingState by lazy { DeviceTrackingManager(context, preferences, database) }

    /** Sends the library's requests to its analytics server. */
    val networkClient: NetworkClient by lazy { NetworkClientImpl(context.getServerUrl()) }

    /** Bearer tokens of the device and its users, fetched and refreshed from the analytics server. */
    val jwtRepository: JwtRepository by lazy {
        SessionRepository(
            database,
            JwtNetworkFetcher(context, networkClient, preferences),
            SessionRepository2(context, database, networkClient, preferences, suspendActions),
        )
    }

    /** The device and user stores the uploads are signed for. */
    val deviceManager: DeviceManager by lazy {
        DeviceManager2(context, networkClient, database, jwtRepository, deviceTrackingManager, SqliteUserStore(context), preferences)
    }
    val userRepository: UserRepository by lazy { UserRepository2(context, networkClient, database, jwtRepository, deviceManager) }

    /** Stores ANR reports and uploads them. */
    val anrSender: AnrSender by lazy {
        AnrTracker(context, database, authNetworkClient, deviceManager, userRepository, deviceTrackingManager)
    }

    /** Calls the server with the device's (or its user's) token, registering the device first. */
    val authNetworkClient: AuthNetworkClient by lazy {
        AuthNetworkClientImpl(networkClient, jwtRepository, deviceManager, userRepository, suspendActions)
    }

    // Parts owned by optional modules. Each is set by its module (analytics, logger, crash tracker,
    // module updates) when that module is built, and ZennonixInitializer reads it only when the
    // module is registered. The logger and module-update modules are not in the build yet.
    lateinit var engagementTracker: EngagementTracker
    lateinit var remoteLogToggle: Toggle
    lateinit var statsDeliverer: StatsDeliverer
    lateinit var configSyncer: SyncUpdater
}
