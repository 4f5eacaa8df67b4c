package theme

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.zoho.zennonix.core.ModuleBase

/**
 * Applies the library's light or dark choice (TrackingManager.setLightTheme) to its screens.
 */
internal object ViewHelper {

    fun applyTheme(activity: AppCompatActivity) {
        activity.delegate.localNightMode =
            if (ModuleBase.isLightTheme) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
    }
}
