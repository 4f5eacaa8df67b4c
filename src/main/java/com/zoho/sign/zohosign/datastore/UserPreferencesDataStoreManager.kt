/*
 * Keeps a UserPreferences record in a file-backed DataStore whose serializer gets a new
 * CryptoManager. Getters take the first emitted snapshot, so they read once and do not follow
 * later changes. Setters replace one field through updateData and copy the rest.
 */
package com.zoho.sign.zohosign.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import android.content.Context
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.zohosign.datastore.model.UserPreferences
import kotlinx.coroutines.flow.first

class UserPreferencesDataStoreManager(val context: Context) {
    companion object {
        private const val PREFERENCES_FILE_NAME = "user-preferences.json"
    }

    /**
     * The delegate is an instance member, so each manager creates its own, while DataStore permits
     * only one active instance per file in a process.
     */
    private val Context.dataStore: DataStore<UserPreferences> by dataStore(
        fileName = PREFERENCES_FILE_NAME,
        serializer = UserPreferencesSerializer(CryptoManager())
    )

    // Resets every stored preference to its default value.
    suspend fun clearAll() {
        context.dataStore.updateData { UserPreferences() }
    }

    suspend fun getAppLockPin() =
        context.dataStore.data.first().appLockPin.orDefault()

    suspend fun getIsAdmin() =
        context.dataStore.data.first().isAdmin

    suspend fun getSignAccount() =
        context.dataStore.data.first().accountId.orDefault()

    suspend fun getUserID() =
        context.dataStore.data.first().userId.orDefault()

    suspend fun setAppLockPin(appLockPin: String?) {
        // A null pin is stored as null, and the getter then passes it through orDefault.
        context.dataStore.updateData { it.copy(appLockPin = appLockPin) }
    }

    suspend fun setIsAdmin(isAdmin: Boolean) {
        context.dataStore.updateData { it.copy(isAdmin = isAdmin) }
    }

    suspend fun setSignAccount(signAccount: String?) {
        context.dataStore.updateData { it.copy(accountId = signAccount) }
    }

    suspend fun setUserID(userId: String?) {
        context.dataStore.updateData { it.copy(userId = userId) }
    }
}
