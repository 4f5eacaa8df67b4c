/*
 * Sorts the device into at most one ThreatType by running three groups of checks in a fixed order
 * and returning the first that fires. checkThreat is the only public entry point. It needs the
 * PackageManager only to look up installed packages; the other checks read the process debug
 * state, file paths and Build fields. Nothing is kept between calls, so each call runs again every
 * check it reaches.
 */
package com.zoho.sign.zohosign.util

import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import java.io.File

/**
 * Looks for signs that the device cannot be trusted before the app starts: an attached debugger,
 * root access, or an emulator.
 */
object DeviceIntegrityChecker {

    /**
     * NONE comes back only when no check fires; a device that matches several groups still reports
     * just one value.
     */
    enum class ThreatType {
        NONE,
        DEBUGGER_ATTACHED,
        ROOTED,
        EMULATOR
    }

    /**
     * The device counts as rooted if any one of these paths exists.
     */
    private val suPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/su",
        "/system/bin/.ext/su",
        "/system/usr/we-need-root/su",
        "/system/app/Superuser.apk",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/cache/su",
        "/dev/su"
    )

    private val rootPackages = listOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.noshufou.android.su",
        "com.thirdparty.superuser",
        "com.yellowes.su"
    )

    /**
     * The first threat found, checked in this order: debugger, root, emulator. NONE when the device
     * shows none of them.
     */
    fun checkThreat(packageManager: PackageManager): ThreatType = when {
        // The when stops at the first true branch, so a rooted emulator with a debugger attached
        // reports DEBUGGER_ATTACHED.
        isDebuggerAttached() -> ThreatType.DEBUGGER_ATTACHED
        isRooted(packageManager) -> ThreatType.ROOTED
        isEmulator() -> ThreatType.EMULATOR
        else -> ThreatType.NONE
    }

    private fun isDebuggerAttached(): Boolean =
        Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /**
     * The checks short-circuit in this order: the build tag, then the file probes, then the
     * package lookups; once one is true, the rest are skipped.
     */
    private fun isRooted(packageManager: PackageManager): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
                suPaths.any { File(it).exists() } ||
                rootPackages.any { isInstalled(packageManager, it) }

    /**
     * Flag 0 asks for no extra package details. Only NameNotFoundException counts as not
     * installed; any other exception reaches the caller of checkThreat.
     */
    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Any single matching Build field is enough, except the last test, which needs both BRAND and
     * DEVICE to start with generic.
     */
    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HARDWARE == "goldfish" ||
                Build.HARDWARE == "ranchu" ||
                Build.PRODUCT.startsWith("sdk") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
}
