package com.zoho.sign.zohosign

import androidx.startup.InitializationProvider
import app.repository.RequestRepository
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.database.ZSSDKDatabase
import com.zoho.sign.sdk.database.ZSSDKInMemoryDatabase
import com.zoho.sign.sdk.util.SdkPreferences
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.zohosign.applock.activity.AppLockState
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.accounts.zohoaccounts.AccountDatabase
import com.zoho.accounts.zohoaccounts.AccountTokenManager
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.accounts.zohoaccounts.TokenDatabase
import com.zoho.accounts.zohoaccounts.TokenManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.DeviceKeyStoreStandIn
import stubs.StubServer
import java.lang.reflect.Modifier

/**
 * Robolectric starts this instead of ZSApplication (the "Test" prefix). The host has no
 * AndroidKeyStore, which the app's encrypted preferences need as soon as onCreate runs, so the
 * stand-in key store is installed first.
 */
class TestZSApplication : ZSApplication() {
    override fun onCreate() {
        DeviceKeyStoreStandIn.install()
        server
        // Each test gets a new Application in the same class loader, where the host would start a
        // new process: the singletons would keep the previous test's application, preferences and
        // databases (and start pages from there), and the previous user's cached tokens.
        listOf(DataCenterHelper::class.java, AccountDatabase::class.java, TokenManager::class.java,
            AccountTokenManager::class.java, TokenDatabase::class.java, AppUtils::class.java,
            AppLockState::class.java, ZSDatabaseModule::class.java, RequestRepository::class.java,
            SignRepository::class.java, SdkPreferences::class.java, SignSdkUtil::class.java,
            ZSSDKDatabase::class.java, ZSSDKInMemoryDatabase::class.java, ZSSDK::class.java).forEach { type ->
            // Their instances and the state beside them (the sign-in library's token caches,
            // its database and pending callbacks)
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        // The host runs the manifest's startup provider before onCreate; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        // A device knows the app it runs as installed (here by no store, as adb does); the host
        // knows no installer for it and throws when the rating prompt asks.
        shadowOf(packageManager).setInstallSourceInfo(packageName, null, null)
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
