/*
 * Holds a form's status and link as mutable strings, defaulting to empty.
 */
package com.zoho.sign.zohosign.signform.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainFormLink(
    var formStatus: String = "",
    var formLink: String = ""
)
