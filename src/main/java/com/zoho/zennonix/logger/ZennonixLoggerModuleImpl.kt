package com.zoho.zennonix.logger

import ae.ZennonixServices
import com.zoho.zennonix.core.ModuleBase
import zennonix.remotelogs.RemoteLogger

/**
 * The remote-logs module. ZennonixInitializer registers and starts it; once started it builds the
 * log uploader, whose switch the analytics settings screen shows.
 */
object ZennonixLoggerModuleImpl : ModuleBase() {

    override fun getModuleType() = ModuleType.LOGGER

    override fun onInitialized() {
        ZennonixServices.remoteLogToggle = RemoteLogger(
            context, getModulePreferences(), ZennonixServices.deviceManager, ZennonixServices.userRepository,
            ZennonixServices.deviceTrackingManager, ZennonixServices.authNetworkClient
        )
    }
}
