package ae

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.secure.ZennonixDatabase
import com.zoho.zennonix.core.getSecurePreferences

/**
 * Builds the library's shared parts once the application is known, and hands the same instances
 * to every module.
 */
internal object ZennonixServices {

    lateinit var application: Application

    val context: Context
        get() = application.applicationContext

    val preferences: SharedPreferences by lazy { context.getSecurePreferences("zennonix_preferences") }

    val database: ZennonixDatabase by lazy { ZennonixDatabase(context) }
}
