/*
 * A NetworkFormulaRules node carrying value and raw strings, with type defaulting to "Literal".
 */
package com.zoho.sign.sdk.network.datatransferobject

data class NetworkLiteral(
    val value: String,
    val raw: String,
    override val type: String = "Literal"
) : NetworkFormulaRules()
