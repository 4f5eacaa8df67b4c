/*
 * Lists the three theme choices and maps each to a localized label.
 */
package com.zoho.sign.zohosign.extension

import android.content.Context
import androidx.annotation.Keep
import com.zoho.sign.zohosign.R

@Keep
enum class AppUiMode {
    LIGHT, DARK, SYSTEM_DEFAULT;

    /**
     * Reads the label from the given context's resources; the when covers every constant, so a new
     * constant will not compile until it gets a branch.
     */
    fun getModeName(context: Context): String {
        return when (this) {
            LIGHT -> context.resources.getString(R.string.zsign_ui_mode_light)
            DARK -> context.resources.getString(R.string.zsign_ui_mode_dark)
            SYSTEM_DEFAULT -> context.resources.getString(R.string.zsign_ui_mode_system)
        }
    }
}
