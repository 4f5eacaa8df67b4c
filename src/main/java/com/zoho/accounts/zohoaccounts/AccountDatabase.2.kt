package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AccountDatabase {

    class MainSyncTask(
        private val tokenManager: AccountTokenManager,
        private val context: Context,
        private val params: AuthToken,
        private val config: AppConfig,
        private val manager: AccountDatabase
    ) {
        suspend fun sync() {
            val response =
                tokenManager.revokeAccessToken(context, params, config)
            // The revoke call runs on the caller's dispatcher; only the result handling runs on
            // the main thread.
            withContext(Dispatchers.Main) {
                manager.handleMainSync(context, response, params, config)
            }
        }
    }

    class LaunchSyncTask(
        private val mutex: Mutex,
        private val manager: AccountDatabase,
        private val zuid: String,
        private val params: AuthToken,
        private val config: AppConfig
    ) {
        suspend fun sync() {
            // The lock makes the check, the counter reset and launchSync one step, so concurrent
            // launches for the same zuid cannot both pass the check and sync twice.
            mutex.withLock {
                if (manager.hasZuid(zuid) && manager.hasValidToken(params) && AuthUtils.isLaunchSyncNeeded(manager.getContext(), zuid)) {
                    val attemptCount = EncryptedPrefs.getInt(manager.getContext(), zuid)
                    val expiryTimeKey = zuid + "_launch_sync_start_time"
                    val expiryTimeStamp = EncryptedPrefs.getLong(manager.getContext(), expiryTimeKey)

                    // Below 10 attempts the sync always runs; from 10 on it runs only when a reset
                    // is due or the stored start time has expired.
                    if (attemptCount >= 10) {
                        var ssokitVersion = EncryptedPrefs.getString(manager.getContext(), "ssokit_version")
                        if (ssokitVersion == null) {
                            ssokitVersion = EncryptedPrefs.getString(manager.getContext(), zuid + "_ssokit_version")
                        }
                        val isLaunchSyncReset =
                            EncryptedPrefs.getString(manager.getContext(), config.getClientPrefix() + "_launch_sync_refresh")
                        // A reset is due unless this SDK version is already recorded
                        var resetCount = !(ssokitVersion != null && ssokitVersion == "6.4.6-beta9")
                        // A reset is due only when neither the stored version nor this client's
                        // refresh marker equals "6.4.6-beta9"; writing the marker below makes it
                        // happen once per client prefix.
                        resetCount = resetCount && isLaunchSyncReset != "6.4.6-beta9"
                        if (resetCount || AuthUtils.isLaunchSyncExpired(expiryTimeStamp)) {
                            if (resetCount) {
                                EncryptedPrefs.putString(
                                    manager.getContext(),
                                    config.getClientPrefix() + "_launch_sync_refresh",
                                    "6.4.6-beta9"
                                )
                            }
                            // The attempt count goes back to 0 and the start time to -1 before
                            // syncing.
                            EncryptedPrefs.putInt(manager.getContext(), zuid, 0)
                            EncryptedPrefs.putLong(manager.getContext(), expiryTimeKey, -1L)
                            manager.launchSync(manager.getContext()!!, params, config)
                        }
                    } else {
                        manager.launchSync(manager.getContext()!!, params, config)
                    }
                }
            }
        }
    }
}
