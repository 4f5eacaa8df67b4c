/*
 * Literal formula node with its value and raw text; type defaults to "Literal".
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainLiteral(val value: String, val raw: String, override val type: String = "Literal") : DomainFormulaRules()
