/*
 * Domain-side visibility criterion; action and conditionType default to null.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
internal data class DomainVisibilityCriteria (

    var action: String? = null,
    var conditionType: String? = null
)
