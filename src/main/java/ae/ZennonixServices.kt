package ae

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.request.AuthNetworkClient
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

    val deviceTrackingManager: DeviceTrackingState by lazy { DeviceTrackingManager(context, preferences, database) }

    /**
     * Calls the server with the device's token. Its implementation (AuthNetworkClientImpl, with
     * the HTTP NetworkClient and the token store) is not in the build yet, so nothing sets it.
     */
    lateinit var authNetworkClient: AuthNetworkClient
}
