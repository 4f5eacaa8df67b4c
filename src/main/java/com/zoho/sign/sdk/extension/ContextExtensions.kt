/*
 * Wraps Android services that need a Context into top-level and extension functions: network
 * state, toasts, runtime permissions, theme colours, dark mode, density conversion, email contacts
 * and string lookup by resource name. Functions without a Context parameter reach the running
 * Application through currentApplication. Most public entries are thin aliases that delegate to
 * showToast, showDefaultToast, requestPermissionWithRationale, resolveThemeColor or
 * isNightModeFlag, so a change to one of those reaches every alias that calls it.
 */
package com.zoho.sign.sdk.extension

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.ContactsContract
import android.util.TypedValue
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources.IntResourceIds
import com.zoho.sign.sdk.database.DatabaseUserContact

/**
 * Network checks, toasts, permissions and theme lookups that need a Context.
 */

/** The running application; the checks below that take no Context ask it. */
internal fun currentApplication(): Application = ActivityThread.currentApplication()

/** True when the active network has Wi-Fi, cellular or Ethernet transport. */
fun Context.isNetworkConnected(): Boolean {
    // Each lookup returns false when it fails, so a missing service, no active network and
    // unreadable capabilities all count as offline.
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = cm.activeNetwork ?: return false
    val capabilities = cm.getNetworkCapabilities(network) ?: return false
    // Only the transport is checked, not whether the network reaches the internet; a network with
    // just another transport, such as Bluetooth, yields false.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun isNetworkConnected(): Boolean = currentApplication().isNetworkConnected()

/**
 * Without the JvmName, this getter would compile to isNetworkConnected(), the same JVM signature
 * as the function above.
 */
@get:JvmName("isNetworkConnectedValue")
val isNetworkConnected: Boolean
    get() = isNetworkConnected()

/**
 * Runs the same transport check as isNetworkConnected.
 */
fun isNetworkAvailable(): Boolean = currentApplication().isNetworkConnected()

fun Context.showToast(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A null message becomes empty text, so a blank toast still appears.
    Toast.makeText(this, message.orEmptyText(), duration).show()
}

/**
 * The JvmName keeps this from clashing with the extension above, which compiles to a static method
 * taking the same (Context, CharSequence, int) parameters.
 */
@JvmName("showToastOf")
fun showToast(context: Context, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    context.showToast(message, duration)

fun Context.showToastMessage(message: CharSequence?) = showToast(message)

@JvmName("showToastMessageOf")
fun showToastMessage(context: Context, message: CharSequence?) = context.showToast(message)

fun showMessageToast(context: Context, message: CharSequence?) = context.showToast(message)

fun Context.showErrorMessage(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    showToast(message, duration)

/** Shows [message], or the no-network message when there is none. */
fun Context.showDefaultToast(message: CharSequence? = null) =
    showToast(message ?: getString(IntResourceIds.noNetworkConnection))

@JvmName("showDefaultToastOf")
fun showDefaultToast(context: Context, message: CharSequence? = null) = context.showDefaultToast(message)

fun Context.showNetworkError() = showDefaultToast()

fun showNoInternetMessage(context: Context) = context.showDefaultToast()

fun showNoNetworkToast(context: Context) = context.showDefaultToast()

private fun CharSequence?.orEmptyText(): CharSequence = this ?: ""

/**
 * Returns true when [permission] is already granted. Otherwise asks for it through [launcher],
 * first explaining why in a dialog when the system says a rationale should be shown, and
 * returns false.
 */
fun Activity.requestPermissionWithRationale(
    permission: String,
    title: String = "",
    message: String,
    launcher: ActivityResultLauncher<String>,
    settingsMessage: String? = null
): Boolean {
    // When the permission is already granted, nothing is launched and no dialog appears.
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    // The system asks for a rationale after an earlier denial. The dialog then shows
    // settingsMessage if it is given, or message if not, and the request is launched only from OK.
    // Cancel leaves it unasked.
    if (shouldShowRequestPermissionRationale(permission)) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(settingsMessage ?: message)
            .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permission) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    } else {
        // On a first request, or after a permanent denial, the request is launched directly. After
        // a permanent denial the system reports the refusal without showing any UI.
        launcher.launch(permission)
    }
    // False means the outcome arrives later through the launcher's result callback.
    return false
}

/**
 * No settingsMessage is passed, so the dialog shows message; the title is required here even
 * though the extension defaults it.
 */
fun requestPermissionWithRationale(
    activity: Activity,
    permission: String,
    title: String,
    message: String,
    requestPermissionLauncher: ActivityResultLauncher<String>
): Boolean = activity.requestPermissionWithRationale(permission, title, message, requestPermissionLauncher)

/** Returns true when [permission] is granted; otherwise launches the request and returns false. */
fun Activity.requestPermissionIfNeeded(permission: String, launcher: ActivityResultLauncher<String>): Boolean {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    launcher.launch(permission)
    return false
}

/** The colour that the theme attribute [attr] resolves to. */
fun Context.resolveThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // An attribute that points at a colour resource sets resourceId, and that colour is loaded. A
    // literal colour has resourceId 0 and is held in data. An attribute the theme lacks leaves the
    // TypedValue untouched, which gives 0.
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}

@JvmName("resolveThemeColorOf")
fun resolveThemeColor(context: Context, attr: Int): Int = context.resolveThemeColor(attr)

fun Context.getThemeColor(attr: Int): Int = resolveThemeColor(attr)

@get:JvmName("isDarkModeValue")
val Context.isDarkMode: Boolean
    get() = resources.configuration.uiMode.isNightModeFlag()

fun Context.isDarkMode(): Boolean = isDarkMode

/**
 * The mask keeps only the night bits: uiMode 0x21 (night yes plus normal type) masks to 0x20,
 * which is true.
 */
fun Int.isNightModeFlag(): Boolean =
    (this and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

@JvmName("isNightModeFlagOf")
fun isNightModeFlag(uiMode: Int): Boolean = uiMode.isNightModeFlag()

/**
 * Uses the application's display density: 16 dp at density 2.625 gives 42.0 px.
 */
fun Int.dpToPixels(): Float = this * currentApplication().resources.displayMetrics.density

@JvmName("dpToPixelsOf")
fun dpToPixels(dp: Int): Float = dp.dpToPixels()

/**
 * toInt truncates, so 10 dp at 2.625 (26.25) gives 26 px.
 */
fun Int.dpToPx(): Int = dpToPixels().toInt()

/**
 * This value is the density multiplied by the user's font scale, as used for sp conversion.
 */
fun Context.getScaledDensity(): Float = resources.displayMetrics.scaledDensity

/** The application's label, as the launcher shows it. */
fun getAppName(): String {
    val application = currentApplication()
    return application.applicationInfo.loadLabel(application.packageManager).toString()
}

/** The device contacts that have an email address, one entry per address, sorted by name. */
fun ContentResolver.getContactsList(): List<DatabaseUserContact> {
    val contacts = mutableListOf<DatabaseUserContact>()
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
        ContactsContract.CommonDataKinds.Email.ADDRESS
    )
    // The query yields one row per email address, so a contact with two addresses appears twice,
    // next to each other in name order.
    query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null,
        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " ASC"
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            // Index 1 is the address and index 0 the name, following the projection's order. Rows
            // with a null or blank address are skipped, and the name is passed on as the cursor
            // gives it.
            val email = cursor.getString(1)
            if (!email.isNullOrBlank()) contacts.add(DatabaseUserContact(email = email.trim(), name = cursor.getString(0)))
        }
    }
    // When the query gives no cursor, the result is an empty list.
    return contacts
}

@JvmName("getContactsListOf")
fun getContactsList(resolver: ContentResolver): List<DatabaseUserContact> = resolver.getContactsList()

fun Context.showDefaultErrorToast() = showToast(getString(IntResourceIds.genericErrorMessage))

fun Context.showMessage(message: CharSequence?) = showToast(message)

@JvmName("showMessageOf")
fun showMessage(context: Context, message: CharSequence?) = context.showToast(message)

/** The activities that can handle [intent]. */
fun PackageManager.queryActivities(intent: Intent): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the flags are passed as ResolveInfoFlags. A value of 0 in both branches asks
        // for the same default match.
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        queryIntentActivities(intent, 0)
    }

/** The app string whose resource name is [keyName]; the name itself when there is no such string. */
fun getStringByKeyName(context: Context, keyName: String): String {
    // getIdentifier returns 0 for a name with no string resource, which triggers the fallback to
    // the key itself.
    val id = context.resources.getIdentifier(keyName, "string", context.packageName)
    return if (id != 0) context.getString(id) else keyName
}
