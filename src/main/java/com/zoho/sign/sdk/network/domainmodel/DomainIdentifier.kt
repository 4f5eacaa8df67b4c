package com.zoho.sign.sdk.network.domainmodel

/**
 * Identifier node of a formula; type defaults to "Identifier".
 */
data class DomainIdentifier(val name: String, override val type: String = "Identifier") : DomainFormulaRules()
