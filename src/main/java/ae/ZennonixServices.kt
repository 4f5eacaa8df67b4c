package ae

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import analytics.user.UserRepository
import app.crash.AnrSender
import app.crash.StatsDeliverer
import app.zennonix.device.DeviceManager
import app.engagement.EngagementTracker
import app.request.AuthNetworkClient
import app.request.NetworkClient
import app.request.NetworkClientImpl
import com.zoho.zennonix.core.getApiKey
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
    val networkClient: NetworkClient by lazy { NetworkClientImpl(context.getApiKey()) }

    /**
     * Calls the server with the device's token. Its implementation (AuthNetworkClientImpl, with
     * [networkClient] and the token store) is not in the build yet, so nothing sets it.
     */
    lateinit var authNetworkClient: AuthNetworkClient

    /**
     * The device and user stores the uploads are signed for. Their implementations are not in the
     * build yet, so nothing sets them.
     */
    lateinit var deviceManager: DeviceManager
    lateinit var userRepository: UserRepository

    // Parts owned by optional modules. Each is set by its module (analytics, logger, crash tracker,
    // module updates) when that module is built, and ZennonixInitializer reads it only when the
    // module is registered. None of those modules is in the build yet.
    lateinit var engagementTracker: EngagementTracker
    lateinit var remoteLogToggle: Toggle
    lateinit var statsDeliverer: StatsDeliverer
    lateinit var anrSender: AnrSender
    lateinit var configSyncer: SyncUpdater
}
