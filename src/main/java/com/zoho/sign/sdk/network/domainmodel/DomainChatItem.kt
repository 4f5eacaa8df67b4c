package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * This class is used to hold both the user message and the Zia response for the chat item.
 */
@Keep
data class DomainChatItem
    (
    var userMessage: String = "",
    var ziaResponse: String = ""
)
