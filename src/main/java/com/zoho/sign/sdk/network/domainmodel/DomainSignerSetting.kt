/*
 * Signer permission flags, each false by default, plus optional redirect pages. Only
 * allowedImageFieldModes can be reassigned after construction, and @Keep retains the class through
 * code shrinking.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignerSetting(
    val isRedirectionAllowed: Boolean = false,
    val isDownloadPdfDisabled:Boolean = false,
    val isGuestSuggestionTooltipAllowed: Boolean = false,
    val isSignLaterDisabled: Boolean = false,
    val isForwardDisabled: Boolean = false,
    val isSendEmailDisabled: Boolean = false,
    val redirectPages:DomainRedirectPages? = null,
    var allowedImageFieldModes: DomainAllowedImageFieldModes? = null
)
