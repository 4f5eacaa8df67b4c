/*
 * Collects device, network, app-version and configuration facts, and signs, compresses, encrypts
 * and stores data for the rest of the package. Most configuration getters read one shared
 * processor object, which is created by reflection on first use and then reused for the life of
 * the process. Connectivity, battery, memory and display helpers query Android system services on
 * each call and cache nothing. The token and encryption helpers take their key material from that
 * processor, either the HMAC secret or the public key. getSecurePreferences moves a plain
 * preferences file into an encrypted one when encryption is enabled.
 */
package com.zoho.zennonix.core

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import androidx.core.os.ConfigurationCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.zennonix.device.DeviceType
import app.zennonix.device.ScreenOrientation
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import app.logging.ZennonixLogger
import config.ReloadListener
import app.secure.ZennonixDatabase
import java.io.ByteArrayOutputStream
import java.lang.reflect.Method
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow

/**
 * Created on first access through the no-argument constructor and cast to ReloadListener; lazy's
 * default mode is synchronized, so concurrent first calls share one instance. A missing
 * constructor or failed cast throws at that first access.
 */
private val lazyProcessor = lazy { ZennonixResourceProcessor::class.java.newInstance() as ReloadListener }
private val processor get() = lazyProcessor.value

internal fun Context.getAppReleaseVersionId(): String = processor.appReleaseVersionId
internal fun getConfig(): ReloadListener = processor
internal fun getSdkVersion() = Build.VERSION.SDK_INT.toString()
/**
 * Avoids repeating the brand, e.g. "Google" with "Pixel 7" gives "Google Pixel 7", but model
 * "Google Pixel" is returned as is; the prefix check is case-sensitive.
 */
internal fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
}

private fun PackageManager.isArcDevice(): Boolean {
    return hasSystemFeature("org.chromium.arc") || hasSystemFeature("org.chromium.arc.device_management")
}

/**
 * Checks run in a fixed order and the first match wins, so an ARC device with a hinge sensor
 * reports CHROMEBOOK and a foldable TV reports FOLDABLE. The hinge feature is only queried on API
 * 30 and above.
 */
internal fun Context.getDeviceType(): DeviceType {
    val packageManager = this.packageManager
    if(packageManager.isArcDevice()){
        return DeviceType.CHROMEBOOK
    }
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)){
        return DeviceType.FOLDABLE
    }

    val cm = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    if (cm.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        return DeviceType.TV
    }

    // `and` binds tighter than `==` here, so the size bits are masked out before comparing; both
    // LARGE and XLARGE screens count as TAB.
    val isTablet =
        resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    val isSmallTablet =
        resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
    if (isTablet || isSmallTablet) {
        return DeviceType.TAB
    }

    return DeviceType.PHONE
}

internal fun Context.getVersionCode(): String {
    return packageManager.getPackageInfo(packageName, 0).versionCode.toString()
}

/**
 * A null versionName is reported as "-".
 */
internal fun Context.getVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName ?: "-"
}

internal fun Context.getFrameworkId(): String {
    return processor.frameworkId
}

internal fun Context.getServerUrl(): String {
    return processor.serverUrl
}

internal fun Context.getPlatformId(): String {
    return processor.platformId
}

internal fun Context.getAppVersionId(): String {
    return processor.appVersionId
}

internal fun Context.getAaid(): String {
    return processor.aaid
}

internal fun Context.getApid(): String {
    return processor.apid
}

internal fun getProjectId(): String {
    return processor.projectId
}

internal fun Context.getHmacSecret(): String {
    return processor.secretKey
}

/**
 * Throws NumberFormatException if the configured level is not an integer string.
 */
internal fun Context.getLogLevel(): Int {
    return processor.logLevel.toInt()
}

/**
 * Returns "" rather than null when no operator name is available.
 */
fun Context.getNetworkOperatorName(): String {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return telephonyManager.networkOperatorName?.trim() ?: ""
}

/**
 * Reports a generation only for a connected mobile network, e.g. subtype LTE gives "4G"; Wi-Fi, no
 * network, an unlisted subtype or any exception all give "Unknown".
 */
internal fun Context.getNetworkGeneration(): String {
    try {
        val networkInfo = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> return "2G"
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP -> return "3G"
                TelephonyManager.NETWORK_TYPE_LTE -> return "4G"
                TelephonyManager.NETWORK_TYPE_NR -> return "5G"
                TelephonyManager.NETWORK_TYPE_IWLAN -> return "4G"
                else -> return "Unknown"
            }
        }
    } catch (ignored: Exception) {
    }
    return "Unknown"
}

// -1 when there is no connected network, 0 otherwise.
internal fun Context.getConnectionType(): Int {
    return try {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            networkInfo.type
            0
        } else {
            -1
        }
    } catch (e: Exception) {
        // A failed lookup reports 0, the same value as a connected network.
        0
    }
}

/**
 * Uses the first preferred locale's toString form, e.g. "en_US", and falls back to "en" only when
 * the list is empty.
 */
internal fun Context.getLanguageCode(): String {
    val localeListCompat = ConfigurationCompat.getLocales(resources.configuration)
    return if (localeListCompat.isEmpty) "en" else localeListCompat[0].toString()
}

internal fun Context.getDisplayMetrics(): DisplayMetrics {
    return resources.displayMetrics
}

internal fun Context.getTimeZoneId(): String {
    return TimeZone.getDefault().id
}

internal fun Context.getMapId(): String {
    return processor.mapId
}

internal fun Context.getPublicKey(): String {
    return processor.publicKey
}

internal fun Context.getScreenOrientation(): ScreenOrientation {
    return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
}

internal fun getPortalId(): String {
    return processor.portalId
}

/**
 * Only reads the stored id; returns null when none has been saved.
 */
internal fun SharedPreferences.getRandomId(): String? {
    return getString("randomId", null)
}

internal fun getCurrentTimeMillis() = System.currentTimeMillis()

/**
 * Passing a null receiver registers nothing and returns the current sticky battery intent. The
 * level is scaled to a percentage, e.g. level 45 with scale 50 gives 90; a null intent gives 0.
 */
internal fun Context.getBatteryLevel(): Int {
    val intent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    return intent?.run {
        val level: Int = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        level * 100 / scale
    } ?: 0
}

/**
 * Picks the largest binary unit with a value of at least 1, e.g. 1536 gives "1.5 KB" and
 * 3221225472 gives "3 GB". Locale.US keeps a dot as the decimal separator, and "#.##" allows at
 * most two decimals.
 */
private fun formatMemory(memValue: Double): String {
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    val kb = memValue / 1024
    val mb = memValue / 1024.0.pow(2.0)
    val gb = memValue / 1024.0.pow(3.0)
    val tb = memValue / 1024.0.pow(4.0)
    return when {
        tb >= 1 -> df.format(tb) + " TB"
        gb >= 1 -> df.format(gb) + " GB"
        mb >= 1 -> df.format(mb) + " MB"
        kb >= 1 -> df.format(kb) + " KB"
        else -> df.format(memValue) + " B"
    }
}

/**
 * Reports the total size of the data partition, not the free space.
 */
internal fun getTotalStorage(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    return formatMemory(stat.totalBytes.toDouble())
}

internal fun Context.getTotalRam(): String {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return formatMemory(memoryInfo.totalMem.toDouble())
}

/**
 * Puts the payload in the subject with a fixed issuer. Keys.hmacShaKeyFor rejects secrets shorter
 * than 256 bits, so the HMAC secret must encode to at least 32 bytes.
 */
internal fun Context.createJwt(payLoad: String): String {
    val hmacKey = getHmacSecret()
    val key: SecretKey = Keys.hmacShaKeyFor(hmacKey.toByteArray())
    return Jwts.builder().setSubject(payLoad).setIssuer("zennonix").signWith(key, SignatureAlgorithm.HS256).compact()
}

// HS256 token whose payload part is the gzip-compressed payload.
internal fun Context.createSignedToken(payLoad: String): String {
    // Builds the JWS compact form by hand so that the middle part can hold gzip bytes instead of
    // JSON. The inner use block closes the gzip stream before bos is read, so the trailer is
    // complete.
    ByteArrayOutputStream().use { bos ->
        GZIPOutputStream(bos).use {
            it.write(payLoad.toByteArray())
            it.finish()
        }
        val header = base64Url("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".toByteArray())
        val payload = base64Url(bos.toByteArray())
        // As in JWS, the signature covers the encoded header and payload joined by a dot, not the
        // raw payload.
        val signature = base64Url(hmacSha256("$header.$payload"))

        return "$header.$payload.$signature"
    }
}

/**
 * URL-safe, unpadded and unwrapped, which is the base64url form JWS segments need.
 */
private fun base64Url(input: ByteArray) = Base64.encodeToString(input, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/**
 * Keys the MAC with the UTF-8 bytes of the configured secret, the same key material that createJwt
 * uses.
 */
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
internal fun Context.hmacSha256(payLoad: String): ByteArray = Mac
    .getInstance("HmacSHA256")
    .apply { init(SecretKeySpec(getHmacSecret().toByteArray(), "HmacSHA256")) }
    .doFinal(payLoad.toByteArray())

/**
 * True only when the flag reads "true", ignoring case; any other value gives false.
 */
internal fun isDebugMode(): Boolean = processor.debugFlag.toBoolean()

/**
 * Throws NumberFormatException if the configured value is not an integer string.
 */
internal fun Context.getSyncInterval(): Int {
    return processor.schemeCode.toInt()
}

/**
 * With encryption on, values are written to a separate "-enc" file. The plain file of the same
 * name is then copied into it and cleared, so on later calls the copy finds nothing to move. With
 * encryption off, the plain file is returned as is.
 */
internal fun Context.getSecurePreferences(fileName: String): SharedPreferences{
    val sharedPreferences: SharedPreferences

    if(ModuleBase.isEncryptionEnabled()){
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        sharedPreferences = EncryptedSharedPreferences.create(fileName.plus("-enc"), masterKeyAlias, this, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

        val defaultSharedPreferences = getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // The copy must come before the clear, or the stored values would be lost.
        defaultSharedPreferences.copyPreferences(sharedPreferences)
        defaultSharedPreferences.edit().apply{
            clear()
            apply()
        }
    }else{
        sharedPreferences = getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
    return sharedPreferences
}

/**
 * Exceptions from the lookup are swallowed and reported as not connected.
 */
internal fun Context.isNetworkConnected(): Boolean {
    try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * Runs the block against the opened database. Failure to open and illegal-state errors both yield
 * null, which callers cannot tell apart from a block that returned null; other exceptions
 * propagate.
 */
internal suspend fun <T> runSafely(zennonixDB: ZennonixDatabase, block: suspend ZennonixDB.() -> T?): T? {
    return try {
        block.invoke(zennonixDB.getDatabase())
    } catch (e: SQLiteCantOpenDatabaseException) {
        null
    } catch (e: IllegalStateException) {
        null
    }
}

/**
 * Copies String, null, Int, Boolean and Long entries, using one editor and one asynchronous apply
 * per key.
 */
private fun SharedPreferences.copyPreferences(dest: SharedPreferences) {
    for ((key, value) in all) {
        when (value) {
            // The null case is stored through putString, which removes the key in the destination.
            null, is String -> dest.edit().apply{ putString(key, value as String?); apply() }
            is Int -> dest.edit().apply { putInt(key, value); apply() }
            is Boolean -> dest.edit().apply { putBoolean(key, value); apply() }
            is Long -> dest.edit().apply { putLong(key, value); apply() }
        }
    }
}

/**
 * Requires both a debuggable build and the "debug.zennonix.app" system property set to this
 * package name; any reflection error is logged and yields false.
 */
internal fun Context.isDebugViewEnabled(): Boolean {
    val applicationInfo = packageManager.getApplicationInfo(packageName, ApplicationInfo.FLAG_DEBUGGABLE)
    if(applicationInfo.flags.and(ApplicationInfo.FLAG_DEBUGGABLE) == 0){
        return false
    }
    return try {
        val debugType: String

        // SystemProperties is not public API, so its get(String) method is reached by reflection
        // and called statically with a null receiver.
        val systemPropertyClass = Class.forName("android.os.SystemProperties")
        val getMethod: Method = systemPropertyClass.getDeclaredMethod("get", String::class.java)
        debugType = "debug.zennonix.app"
        (getMethod.invoke(null, debugType) as String) == packageName
    } catch (e: Exception){
        ZennonixLogger.logError("Utils-isDebugViewEnabled", e)
        false
    }
}

/**
 * The configured key is decoded as an X.509 SubjectPublicKeyInfo. OAEP limits the plain text by
 * key size, e.g. 214 bytes for a 2048-bit key with the default SHA-1 digest, and longer input
 * makes doFinal throw. The output is URL-safe Base64 with padding.
 */
internal fun Context.encryptRsa(plainText: String): String {
    val publicKeyData = Base64.decode(getPublicKey(), Base64.DEFAULT)
    val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyData))
    val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    val encryptedData = cipher.doFinal(plainText.toByteArray())
    return Base64.encodeToString(encryptedData, Base64.NO_WRAP or Base64.URL_SAFE)
}

/**
 * Reads input in encryptRsa's output encoding and returns null after logging on any failure.
 */
internal fun Context.decryptRsa(encryptedText: String): String? {
    return try {
        val publicKeyData = Base64.decode(getPublicKey(), Base64.DEFAULT)
        val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyData))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        val decryptedData = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP or Base64.URL_SAFE))
        String(decryptedData)
    } catch (e: Exception) {
        ZennonixLogger.logError("Utils-rsaDecrypt", e)
        null
    }
}
