/*
 * Holds app-wide settings as typed properties, each backed by one private key from the companion.
 * Values are stored through getSecretValue and saveSecretValue from ZSEncryptedPreferencesManager,
 * with a default passed on every read. Some values are read-only and change only through paired
 * methods, such as enableAppLock and disableAppLock, or markAsLaunched and markAsNotLaunched.
 * clearAll wipes the file and then writes defaults back, and resetServiceUrl restores the three
 * server URLs.
 */
package com.zoho.sign.zohosign.datastore

import android.content.Context
import com.zoho.sign.zohosign.util.DateFormats

class AppPreferences(context: Context,fileName:String= "zoho_sign_app_preferences") :
    ZSEncryptedPreferencesManager(context,fileName) {

    /**
     * These strings are the stored key names, so changing one leaves data saved under the old key
     * unreadable. IS_SYSTEM_REBOOTED and STORE_SERVICE_URL store under names that differ from
     * their constant names.
     */
    companion object {
        private const val CURRENT_ZUID = "current_zuid"
        private const val APP_THEME_MODE = "app_theme_mode"
        private const val IS_BIOMETRIC_ENABLED = "is_biometric_enabled"
        private const val IS_COUNT_WIDGET_EXIST = "is_count_widget_exist"
        private const val IS_OUT_FOR_SIGNATURE_WIDGET_EXIST = "is_out_for_signature_widget_exist"
        private const val IS_NEED_FOR_SIGNATURE_WIDGET_EXIST = "is_need_your_signature_widget_exist"
        private const val FCM_TOKEN = "fcm_token"
        private const val IS_DYNAMIC_THEME_ENABLED = "is_dynamic_theme_enabled"
        private const val IS_USER_DETAILS_FETCHED = "is_user_details_fetched"
        private const val HOME_SCREEN_FILTER_KEY = "home_screen_filter_key"
        private const val IS_HIDE_SCREEN = "is_hide_screen"
        private const val IS_APP_LOCK_ENABLED = "is_app_lock_enabled"
        private const val APP_LOCK_PIN = "app_lock_pin"
        private const val APP_PAUSE_TIME = "app_pause_time"
        private const val APP_LOCK_WRONG_PIN_COUNT = "app_lock_wrong_pin_count"
        private const val IS_HOME_SCREEN_FILTER_ENABLED = "is_home_screen_filter_enabled"
        private const val SERVICE_URL = "service_url"
        private const val STORE_SERVICE_URL = "payment_service_url"
        private const val GUEST_SERVICE_URL = "guest_service_url"
        private const val IS_SYSTEM_REBOOTED = "is_app_rebooted"
        private const val KEEP_ALIVE_PERIOD = "keep_alive_period"
        private const val IS_LAUNCHED_ALREADY = "is_launched_already"
        private const val SHOW_IN_APP_REVIEW = "show_in_app_review"
        private const val IN_APP_REVIEW_REDIRECTED_TIME = "in_app_review_redirected_time"
        private const val IS_ZENNONIX_TRACKING_CONSENT_TAKEN = "is_zennonix_tracking_consent_taken"
        private const val SCROLL_TO_NEXT_FIELD = "scroll_to_next_field"
    }

    /**
     * clearAllValues runs first because the writes after it would otherwise be wiped. Each value
     * is then stored explicitly to match its getter default, such as keepAlivePeriod 60000 and
     * appLockPin empty. isScrollToNextFieldEnabled is the one value reset to true.
     */
    fun clearAll(){
        clearAllValues()
        resetServiceUrl()
        appPauseTime = 0
        setAppThemeMode(AppTheme.SYSTEM.code)
        showInAppReview = false
        isHideScreen = false
        isScrollToNextFieldEnabled  = true
        // Passing false overrides the method's default argument of true.
        markZennonixTrackingConsentAsTaken(false)
        appLockPin = ""
        disableAppLock()
        keepAlivePeriod = 60000
        wrongPinCount = 0
        isBiometricEnabled = false
        inAppReviewRedirectedTime = 0L
        inAppReviewRedirectedTime = 0L
        isDynamicThemeEnabled = false
        isUserDetailsFetched = false
    }

    /**
     * The integer code, not the name, is what gets saved, so these numbers must stay stable for
     * stored themes to read back correctly.
     */
    enum class AppTheme(internal val code: Int) {
        SYSTEM(0),
        LIGHT(1),
        DARK(2);

        companion object {
            fun getMode(mode: Int): AppTheme {
                // An unknown code falls back to SYSTEM, e.g. getMode(5) returns SYSTEM while
                // getMode(2) returns DARK.
                return entries.find { it.code == mode } ?: SYSTEM
            }
        }
    }

    var currentZUID: String
        get() = getSecretValue(CURRENT_ZUID, "", String::class.java)
        set(value) = saveSecretValue(CURRENT_ZUID, value)

    /**
     * Read-only view that converts the stored Int through getMode. Writes go through
     * setAppThemeMode with a raw code, e.g. setAppThemeMode(AppTheme.LIGHT.code) stores 1, and an
     * out-of-range stored code reads back as SYSTEM.
     */
    val appThemeMode: AppTheme
        get() = AppTheme.getMode(getSecretValue(APP_THEME_MODE, 0, Int::class.java))

    fun setAppThemeMode(appThemeMode: Int) = saveSecretValue(APP_THEME_MODE, appThemeMode)

    /**
     * JvmName gives Java callers the setter setBiometricEnabledOrNot instead of the default
     * setBiometricEnabled. The other JvmName-annotated accessors below rename their accessors the
     * same way.
     */
    @set:JvmName("setBiometricEnabledOrNot")
    var isBiometricEnabled: Boolean
        get() = getSecretValue(IS_BIOMETRIC_ENABLED, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_BIOMETRIC_ENABLED, value)

    var isCountWidgetExist: Boolean
        get() = getSecretValue(IS_COUNT_WIDGET_EXIST, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_COUNT_WIDGET_EXIST, value)

    var isOFSWidgetExist: Boolean
        get() = getSecretValue(IS_OUT_FOR_SIGNATURE_WIDGET_EXIST, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_OUT_FOR_SIGNATURE_WIDGET_EXIST, value)

    var isNYSWidgetExist: Boolean
        get() = getSecretValue(IS_NEED_FOR_SIGNATURE_WIDGET_EXIST, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_NEED_FOR_SIGNATURE_WIDGET_EXIST, value)

    @get:JvmName("getFCMToken")
    @set:JvmName("setFCMToken")
    var fcmToken: String
        get() = getSecretValue(FCM_TOKEN, "", String::class.java)
        set(value) = saveSecretValue(FCM_TOKEN, value)

    @set:JvmName("setDynamicThemeEnable")
    var isDynamicThemeEnabled: Boolean
        get() = getSecretValue(IS_DYNAMIC_THEME_ENABLED, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_DYNAMIC_THEME_ENABLED, value)

    @set:JvmName("setUserDetailsFetchedOrNot")
    var isUserDetailsFetched: Boolean
        get() = getSecretValue(IS_USER_DETAILS_FETCHED, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_USER_DETAILS_FETCHED, value)

    var isHideScreen: Boolean
        get() = getSecretValue(IS_HIDE_SCREEN, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_HIDE_SCREEN, value)

    /**
     * Read-only; within this class only enableAppLock and disableAppLock write its key.
     */
    val isAppLockEnabled: Boolean
        get() = getSecretValue(IS_APP_LOCK_ENABLED, false, Boolean::class.java)

    fun disableAppLock(){
        saveSecretValue(IS_APP_LOCK_ENABLED, false)
    }

    fun enableAppLock(){
        saveSecretValue(IS_APP_LOCK_ENABLED, true)
    }

    /**
     * The empty string is both the read default and the value clearAll writes.
     */
    var appLockPin: String
        get() = getSecretValue(APP_LOCK_PIN, "", String::class.java)
        set(value) = saveSecretValue(APP_LOCK_PIN, value)

    var appPauseTime: Long
        get() = getSecretValue(APP_PAUSE_TIME, 0, Long::class.java)
        set(value) = saveSecretValue(APP_PAUSE_TIME, value)

    /**
     * Starts from 0, and nothing in this class increments it, so callers read it, add to it and
     * write it back themselves.
     */
    var wrongPinCount: Int
        get() = getSecretValue(APP_LOCK_WRONG_PIN_COUNT, 0, Int::class.java)
        set(value) = saveSecretValue(APP_LOCK_WRONG_PIN_COUNT, value)

    var isHomeScreenFilterEnabled: Boolean
        get() = getSecretValue(IS_HOME_SCREEN_FILTER_ENABLED, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_HOME_SCREEN_FILTER_ENABLED, value)

    var homeScreenFilterKey: String
        get() = getSecretValue(HOME_SCREEN_FILTER_KEY, "", String::class.java)
        set(value) = saveSecretValue(HOME_SCREEN_FILTER_KEY, value)

    /**
     * Falls back to DateFormats.ServerConfig.getBaseUrl() whenever nothing is stored, so the
     * default follows what that call returns at read time.
     */
    var serviceUrl: String
        get() = getSecretValue(SERVICE_URL, DateFormats.ServerConfig.getBaseUrl(), String::class.java)
        set(value) = saveSecretValue(SERVICE_URL, value)

    /**
     * Unlike the other two URLs, its default is a fixed literal, which resetServiceUrl repeats.
     */
    var storeServiceUrl: String
        get() = getSecretValue(STORE_SERVICE_URL, "https://store.example", String::class.java)
        set(value) = saveSecretValue(STORE_SERVICE_URL, value)

    var guestServiceUrl: String
        get() = getSecretValue(GUEST_SERVICE_URL, DateFormats.ServerConfig.getBaseUrl(), String::class.java)
        set(value) = saveSecretValue(GUEST_SERVICE_URL, value)

    var isSystemRebooted: Boolean
        get() = getSecretValue(IS_SYSTEM_REBOOTED, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_SYSTEM_REBOOTED, value)

    /**
     * Defaults to 60000, and clearAll writes the same value, so it reads 60000 whether or not it
     * was cleared.
     */
    var keepAlivePeriod: Int
        get() = getSecretValue(KEEP_ALIVE_PERIOD, 60000, Int::class.java)
        set(value) = saveSecretValue(KEEP_ALIVE_PERIOD, value)

    /**
     * Written only through markAsLaunched and markAsNotLaunched.
     */
    val isLaunchedAlready : Boolean
        get() = getSecretValue(IS_LAUNCHED_ALREADY, false, Boolean::class.java)

    /**
     * Written only by markZennonixTrackingConsentAsTaken, whose default argument is true.
     */
    val isZennonixTrackingConsentTaken : Boolean
        get() = getSecretValue(IS_ZENNONIX_TRACKING_CONSENT_TAKEN, false, Boolean::class.java)

    fun markZennonixTrackingConsentAsTaken(taken: Boolean = true)  = saveSecretValue(IS_ZENNONIX_TRACKING_CONSENT_TAKEN, taken)

    fun markAsLaunched()  = saveSecretValue(IS_LAUNCHED_ALREADY, true)

    fun markAsNotLaunched()  = saveSecretValue(IS_LAUNCHED_ALREADY, false)

    /**
     * Writes all three URLs back rather than removing the keys. Afterwards serviceUrl and
     * guestServiceUrl hold the base URL as it was at call time, and storeServiceUrl holds its
     * fixed default.
     */
    fun resetServiceUrl(){
        val serverConfig = DateFormats.ServerConfig
        serviceUrl = serverConfig.getBaseUrl()
        guestServiceUrl = serverConfig.getBaseUrl()
        storeServiceUrl = "https://store.example"
    }

    var showInAppReview : Boolean
    get() = getSecretValue(SHOW_IN_APP_REVIEW, false, Boolean::class.java)
    set(value) = saveSecretValue(SHOW_IN_APP_REVIEW, value)


    var inAppReviewRedirectedTime : Long
        get() = getSecretValue(IN_APP_REVIEW_REDIRECTED_TIME, 0L, Long::class.java)
        set(value) = saveSecretValue(IN_APP_REVIEW_REDIRECTED_TIME, value)

    /**
     * The only flag whose read default is true, so it reads enabled before anything is stored, and
     * clearAll writes true to match.
     */
    @set:JvmName("setScrollToNextField")
    var isScrollToNextFieldEnabled : Boolean
        get() = getSecretValue(SCROLL_TO_NEXT_FIELD, true, Boolean::class.java)
        set(value) = saveSecretValue(SCROLL_TO_NEXT_FIELD, value)

    /**
     * Set after a quick send from a template creates a request, so the document lists know to
     * reload.
     */
    var isRefreshDocuments: Boolean
        get() = getSecretValue("is_refresh_documents", false, Boolean::class.java)
        set(value) = saveSecretValue("is_refresh_documents", value)
}
