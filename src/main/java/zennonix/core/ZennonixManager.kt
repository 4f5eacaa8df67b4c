/*
 * Holds the collaborators one ZennonixManager is built from, plus a coroutine dispatcher for
 * worker tasks that defaults to Dispatchers.IO. The class exposes nothing beyond its
 * ZennonixComponent contract.
 */
package zennonix.core

import android.content.Context
import app.zennonix.device.DeviceManager
import app.zennonix.device.DeviceTrackingState
import app.request.AuthNetworkClient
import analytics.user.UserRepository
import app.secure.ZennonixDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * workerDispatcher is declared var, so it can be reassigned after construction, unlike the other
 * constructor properties.
 */
class ZennonixManager(
    private val context: Context,
    private val zennonixDB: ZennonixDatabase,
    private val zennonixDeviceManager: DeviceManager,
    private val zennonixDeviceTrackingState: DeviceTrackingState,
    private val zennonixUserManager: UserRepository,
    private val zennonixAuthProtocol: AuthNetworkClient,
    private var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ZennonixComponent {

    companion object {

        /**
         * Kept in the companion object, so one value is shared by every ZennonixManager instance;
         * it starts at -1.
         */
        private var lastInstanceId: Int = -1
    }
}
