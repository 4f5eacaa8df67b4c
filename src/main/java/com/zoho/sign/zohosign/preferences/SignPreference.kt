/*
 * Holds the app's settings in one encrypted preference store named sign_preferences. Each setting
 * is a typed property that delegates to a manager from BasePreference, keyed and defaulted by its
 * PreferenceEntry annotation, and the companion hands out one shared instance. Two inner managers
 * add side effects to the service URLs: setting the service URL pushes it to the SDK and aligns
 * the payments URL, while the guest URL falls back to the service URL when it is empty. A change
 * listener, active only after registerOnSharedPreferenceChangeListener, decrypts each changed key
 * and refreshes widgets when the storage-cleared flag turns true. clearAll also resets both URL
 * managers.
 */
package com.zoho.sign.zohosign.preferences

import android.content.SharedPreferences
import com.zoho.sign.zohosign.util.SignDelegate
import kotlin.reflect.KProperty

class SignPreference : BasePreference("sign_preferences") {

    companion object {
        @Volatile
        private var instance: SignPreference? = null

        fun getInstance(): SignPreference =
            instance ?: synchronized(this) {
                instance ?: SignPreference().apply { instance = this }
            }
    }

    private val serviceUrlPreferenceManager = ServiceUrlPreferenceManager()
    private val guestServiceUrlPreferenceManager = GuestServiceUrlPreferenceManager()

    /**
     * Each property gets its own manager instance rather than sharing one per type; the property
     * it serves is bound by the matching by clause below.
     */
    private val appUiModeDelegate = getIntPreferenceManager()
    private val pauseTimeDelegate = getLongPreferenceManager()
    private val isAppLockEnabledDelegate = getBooleanPreferenceManager()
    private val isBiometricEnabledDelegate = getBooleanPreferenceManager()
    private val appLockPinDelegate = getStringPreferenceManager()
    private val wrongPinCountDelegate = getIntPreferenceManager()
    private val ZUIDDelegate = getStringPreferenceManager()
    private val signAccountDelegate = getStringPreferenceManager()
    private val userLoginEmailDelegate = getStringPreferenceManager()
    private val fcmTokenDelegate = getStringPreferenceManager()
    private val isFCMRegisteredDelegate = getBooleanPreferenceManager()
    private val installationIdDelegate = getStringPreferenceManager()
    private val keepAlivePeriodDelegate = getIntPreferenceManager()
    private val versionCodeDelegate = getStringPreferenceManager()
    private val expirationDaysDelegate = getIntPreferenceManager()
    private val paymentsUrlDelegate = getStringPreferenceManager()
    private val isForceUpdateNeededDelegate = getBooleanPreferenceManager()
    private val isClearOldPreferenceDelegate = getBooleanPreferenceManager()
    private val isAppStorageClearedDelegate = getBooleanPreferenceManager()
    private val showUpdatesESignTabDelegate = getBooleanPreferenceManager()
    private val isGlobalSearchEnabledForReceivedDocDelegate = getBooleanPreferenceManager()
    private val isGlobalSearchEnabledForSentDocDelegate = getBooleanPreferenceManager()

    /**
     * Both keys and values are stored encrypted, which is why the change listener must decrypt a
     * key before matching it by name.
     */
    override val shouldEncryptKey: Boolean = true
    override val shouldEncryptValue: Boolean = true

    /**
     * The base class clears the stored entries first; the two URL managers are then reset under
     * lock, the only place in this class where lock is taken.
     */
    override fun clearAll() {
        super.clearAll()
        synchronized(lock) {
            serviceUrlPreferenceManager.resetCache()
            guestServiceUrlPreferenceManager.resetCache()
        }
    }

    @PreferenceEntry(preferenceKey = "appUiMode", defaultInt = 2)
    var appUiMode: Int by appUiModeDelegate

    @PreferenceEntry(preferenceKey = "pauseTime", defaultLong = 0L)
    var pauseTime: Long by pauseTimeDelegate

    @PreferenceEntry(preferenceKey = "isAppLockEnabled", defaultBoolean = false)
    var isAppLockEnabled: Boolean by isAppLockEnabledDelegate

    @PreferenceEntry(preferenceKey = "isBiometricEnabled", defaultBoolean = false)
    var isBiometricEnabled: Boolean by isBiometricEnabledDelegate

    @PreferenceEntry(preferenceKey = "appLockPin", defaultString = "")
    var appLockPin: String by appLockPinDelegate

    @PreferenceEntry(preferenceKey = "loginWrongPinCount", defaultInt = 0)
    var wrongPinCount: Int by wrongPinCountDelegate

    @PreferenceEntry(preferenceKey = "zuId", defaultString = "")
    var ZUID: String by ZUIDDelegate

    @PreferenceEntry(preferenceKey = "signAccount", defaultString = "")
    var signAccount: String by signAccountDelegate

    @PreferenceEntry(preferenceKey = "userLoginEmail", defaultString = "")
    var userLoginEmail: String by userLoginEmailDelegate

    @PreferenceEntry(preferenceKey = "regId", defaultString = "")
    var fcmToken: String by fcmTokenDelegate

    @PreferenceEntry(preferenceKey = "fcmRegistered", defaultBoolean = false)
    var isFCMRegistered: Boolean by isFCMRegisteredDelegate

    @PreferenceEntry(preferenceKey = "installationId", defaultString = "")
    var installationId: String by installationIdDelegate

    @PreferenceEntry(preferenceKey = "keepAlivePeriod", defaultInt = 60000)
    var keepAlivePeriod: Int by keepAlivePeriodDelegate

    @PreferenceEntry(preferenceKey = "versionCode", defaultString = "")
    var versionCode: String by versionCodeDelegate

    @PreferenceEntry(preferenceKey = "expirationDays", defaultInt = 1)
    var expirationDays: Int by expirationDaysDelegate

    @PreferenceEntry(preferenceKey = "service_url", defaultString = "https://sign.provider.example")
    var serviceUrl: String by serviceUrlPreferenceManager

    @PreferenceEntry(preferenceKey = "guest_service_url", defaultString = "")
    var guestServiceUrl: String by guestServiceUrlPreferenceManager

    @PreferenceEntry(preferenceKey = "payments_url", defaultString = "https://store.provider.example")
    var paymentsUrl: String by paymentsUrlDelegate

    @PreferenceEntry(preferenceKey = "is_force_update_needed", defaultBoolean = false)
    var isForceUpdateNeeded: Boolean by isForceUpdateNeededDelegate

    @PreferenceEntry(preferenceKey = "clearOldPreference", defaultBoolean = true)
    var isClearOldPreference: Boolean by isClearOldPreferenceDelegate

    @PreferenceEntry(preferenceKey = "app_storage_cleared", defaultBoolean = true)
    var isAppStorageCleared: Boolean by isAppStorageClearedDelegate

    @PreferenceEntry(preferenceKey = "show_updates_esign_tab", defaultBoolean = true)
    var showUpdatesESignTab: Boolean by showUpdatesESignTabDelegate

    @PreferenceEntry(preferenceKey = "received_doc_global_search_option", defaultBoolean = true)
    var isGlobalSearchEnabledForReceivedDoc by isGlobalSearchEnabledForReceivedDocDelegate

    @PreferenceEntry(preferenceKey = "sent_doc_global_search_option", defaultBoolean = true)
    var isGlobalSearchEnabledForSentDoc  by isGlobalSearchEnabledForSentDocDelegate

    private val lock = Any()

    /**
     * SharedPreferences holds registered listeners only weakly, so keeping this one in a field
     * keeps it alive for as long as this object lives.
     */
    private val sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        // The encryption keyset entries are not regular preferences and are skipped
        if (prefs.value.contains(key) &&
            key != "__zoho_sign_security_crypto_encrypted_prefs_key_keyset__" &&
            key != "__zoho_sign_security_crypto_encrypted_prefs_value_keyset__"
        ) {
            // Only app_storage_cleared is acted on, and widgets are updated only when the flag is
            // now true, so setting it to false triggers nothing.
            when (decryptKey(key)) {
                "app_storage_cleared" -> {
                    if (isAppStorageCleared) {
                        SignDelegate.getInstance().updateAllWidgets()
                    }
                }
            }
        }
    }

    /**
     * Until this is called, the listener above receives no changes.
     */
    fun registerOnSharedPreferenceChangeListener() {
        prefs.value.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }

    inner class ServiceUrlPreferenceManager : AnyPreferenceManager<String>() {

        override fun getDefaultValue(property: KProperty<*>): String =
            property.getDefaultString()

        override fun setValue(thisRef: BasePreference, property: KProperty<*>, value: String) {
            super.setValue(thisRef, property, value)
            SignDelegate.getInstance().signSdk.setServiceUrl(value)
            // Keep the payments URL in line with the known service environments
            when (value) {
                "https://sign.provider.example" -> paymentsUrl = "https://store.provider.example"
                "https://sign.localprovider.example" -> paymentsUrl = "https://store.localprovider.example"
                "https://signtest.localprovider.example" -> paymentsUrl = "https://store.localprovider.example"
            }
        }
    }

    inner class GuestServiceUrlPreferenceManager : AnyPreferenceManager<String>() {

        override fun getDefaultValue(property: KProperty<*>): String =
            property.getDefaultString()

        override fun getValue(thisRef: BasePreference, property: KProperty<*>): String {
            val value = super.getValue(thisRef, property)
            return value.ifEmpty { serviceUrl.also { guestServiceUrl = it } }
        }

        override fun setValue(thisRef: BasePreference, property: KProperty<*>, value: String) {
            super.setValue(thisRef, property, value)
            SignDelegate.getInstance().signSdk.setGuestServiceUrl(value)
        }
    }
}
