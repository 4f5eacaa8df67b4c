/*
 * Pairs each constant with a fixed string tag; @Keep prevents shrinkers from removing or renaming
 * it.
 */
package com.zoho.sign.zohosign.settings.fragment

import androidx.annotation.Keep

@Keep
enum class SettingsFieldsTag(val tagName: String) {
    FEEDBACK_CLICKED("feedbackClicked"),LOGOUT_CLICKED("logoutClicked"),
    PRIVACY_OR_TERM_CLICKED("privacyOrTermClicked"),SECURITY_CLICKED("securityClicked"),
    /**
     * This tag alone uses snake_case, so matching strings must use it exactly.
     */
    GENERAL_SETTINGS_CLICKED("general_settings_clicked")
}
