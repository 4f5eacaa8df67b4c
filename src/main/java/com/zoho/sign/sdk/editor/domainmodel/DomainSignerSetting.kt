/*
 * Carries a signer's permission flags, each false unless set, plus optional redirect pages and
 * image field modes; only the image field modes can be reassigned.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignerSetting(
    val isRedirectionAllowed: Boolean = false,
    val isDownloadPdfDisabled: Boolean =false,
    val isGuestSuggestionTooltipAllowed: Boolean=false,
    val isSignLaterDisabled: Boolean=false,
    val isForwardDisabled: Boolean=false,
    val isSendEmailDisabled: Boolean=false,
    val redirectPages: DomainRedirectPages? = null,
    var allowedImageFieldModes: DomainAllowedImageFieldModes? = null
)
