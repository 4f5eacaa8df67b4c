/*
 * Holds the data string of a highlight response, null unless given.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
class DomainZiaHighlightResponse(
    var data: String? = null
)
