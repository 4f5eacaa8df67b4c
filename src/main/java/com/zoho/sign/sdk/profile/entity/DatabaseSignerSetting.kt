/*
 * Immutable set of six signer flags, each false by default, so a no-argument instance disables
 * nothing and allows neither redirection nor guest tooltips.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseSignerSetting(

    val isRedirectionAllowed : Boolean = false ,
    val isDownloadPdfDisabled : Boolean = false ,
    val isGuestSuggestionTooltipAllowed : Boolean = false ,
    val isSignLaterDisabled : Boolean = false ,
    val isForwardDisabled : Boolean = false ,
    val isSendEmailDisabled : Boolean = false
)
