/*
 * Maps each app-lock authentication mode to the string tag that selects it.
 */
package com.zoho.sign.zohosign.applock

import androidx.annotation.Keep

@Keep
enum class AuthenticationTag(
    val tagName: String
) {
    PRIMARY_AUTH_MODE("primaryAuthMode"),
    BIOMETRIC_AUTH_MODE("biometricAuthMode")
}
