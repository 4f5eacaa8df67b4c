/*
 * Sealed base for formula rule nodes, each reporting its kind through type.
 */
package com.zoho.sign.sdk.network.domainmodel

sealed class DomainFormulaRules {
    abstract val type: String
}
