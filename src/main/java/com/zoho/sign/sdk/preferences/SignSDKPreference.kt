/*
 * Persists the SDK's settings in one shared BasePreference store named "sign_sdk_preferences", and
 * flags both keys and values for encryption. Each setting is a delegated property whose
 * @PreferenceEntry gives its key and default, and a manager reads and writes it. Two local URL
 * managers link guestServiceUrl to serviceUrl, and clearAll also resets them.
 */
package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

class SignSDKPreference : BasePreference("sign_sdk_preferences") {

    companion object {
        @Volatile
        private var instance: SignSDKPreference? = null

        fun getInstance(): SignSDKPreference {
            return instance ?: synchronized(this) {
                instance ?: SignSDKPreference().also { instance = it }
            }
        }
    }

    override val shouldEncryptKey: Boolean
        get() = true

    override val shouldEncryptValue: Boolean
        get() = true


    inner class ServiceUrlPreferenceManager : AnyPreferenceManager<String>() {
        override fun getDefaultValue(property: KProperty<*>): String {
            return property.defaultString
        }
    }


    inner class GuestServiceUrlPreferenceManager : AnyPreferenceManager<String>() {
        /**
         * Returning empty rather than the annotated default lets getValue below detect an unset
         * entry.
         */
        override fun getDefaultValue(property: KProperty<*>): String {
            return ""
        }

        // An empty guest URL falls back to the service URL, which is then stored as the guest URL.
        override fun getValue(thisRef: BasePreference, property: KProperty<*>): String {
            val value = super.getValue(thisRef, property)
            return if (value.isEmpty()) {
                val url = serviceUrl
                // This write goes through the same manager's setValue; if serviceUrl is also
                // empty, an empty value is stored and the fallback runs again on each read.
                guestServiceUrl = url
                url
            } else {
                value
            }
        }
    }

    /**
     * These are declared above the delegated properties because initializers run in declaration
     * order; a manager declared below them would still be null when serviceUrl and guestServiceUrl
     * bind to it.
     */
    private val serviceUrlPreferenceManager = ServiceUrlPreferenceManager()
    private val guestServiceUrlPreferenceManager = GuestServiceUrlPreferenceManager()

    /**
     * The two URL managers keep their own caches, which the base class does not know of.
     */
    override fun clearAll() {
        super.clearAll()
        serviceUrlPreferenceManager.resetCache()
        guestServiceUrlPreferenceManager.resetCache()
    }

    @PreferenceEntry(preferenceKey = "service_url", defaultString = "https://sign.zoho.com")
    var serviceUrl: String  by serviceUrlPreferenceManager
    /**
     * The guest manager never returns this defaultString, because its own default is empty; an
     * unset guest URL takes serviceUrl instead.
     */
    @PreferenceEntry(preferenceKey = "guest_service_url", defaultString = "https://sign.zoho.com")
    var guestServiceUrl: String by guestServiceUrlPreferenceManager
    @PreferenceEntry(preferenceKey = "is_admin", defaultBoolean = false)
    var isAdmin: Boolean  by  booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "attachment_feature_enabled", defaultBoolean = false)
    var isAttachmentEnabled: Boolean by  booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "signAccount", defaultString = "")
    var signAccount : String by  stringPreferenceManager
    @PreferenceEntry(preferenceKey = "userLoginEmail", defaultString = "")
    var userLoginEmail: String by  stringPreferenceManager
    @PreferenceEntry(preferenceKey = "zuid", defaultString = "")
    var ZUID: String by  stringPreferenceManager
    @PreferenceEntry(preferenceKey = "documentDownloadId", defaultLong = 0L)
    var documentDownloadId: Long by  longPreferenceManager
    @PreferenceEntry(preferenceKey = "expirationDays", defaultInt = 1)
    var expirationDays : Int by intPreferenceManager
    @PreferenceEntry(preferenceKey = "inPersonSigningEnabled", defaultBoolean = false)
    var inPersonSigningEnabled : Boolean by booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "approverEnabled", defaultBoolean = false)
    var approverEnabled : Boolean by  booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "scrollAutomaticallyToNextField", defaultBoolean = true)
    var isScrollAutomaticallyToNextField : Boolean by  booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "scopeName", defaultString = "SignSDK.Default")
    var scopeName : String by stringPreferenceManager
    @PreferenceEntry(preferenceKey = "appRatingRedirectedTime", defaultLong = 0L)
    var inAppReviewRedirectedTime : Long by  longPreferenceManager
    @PreferenceEntry(preferenceKey = "showInAppReview", defaultBoolean = false)
    var showInAppReview : Boolean by booleanPreferenceManager
    @PreferenceEntry(preferenceKey = "appUiMode", defaultInt = 2)
    var appUiMode : Int by intPreferenceManager
}
