package com.zoho.sign.zohosign

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import stubs.DeviceKeyStoreStandIn
import stubs.StubServer

/**
 * Robolectric starts this instead of ZSApplication (the "Test" prefix). The host has no
 * AndroidKeyStore, which the app's encrypted preferences need as soon as onCreate runs, so the
 * stand-in key store is installed first.
 */
class TestZSApplication : ZSApplication() {
    override fun onCreate() {
        DeviceKeyStoreStandIn.install()
        server
        // The host runs the manifest's startup provider before onCreate; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }

    companion object {
        /**
         * The stand-in server on this machine. ZSApplication starts the analytics library, whose
         * uploader is made once per process, so its settings point here before the first start.
         */
        val server by lazy {
            StubServer().start().also {
                System.setProperty("zennonix.server.url", it.baseUrl)
                // The signing secret of the library's signed requests (at least 256 bits).
                System.setProperty("zennonix.secret.key", "analytics-test-signing-secret-0123456789")
            }
        }
    }
}
