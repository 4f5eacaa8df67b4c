/*
 * Holds the summary text of a summarize response, null unless given.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
class DomainZiaSummarizeResponse(
    var summary: String? = null
)
