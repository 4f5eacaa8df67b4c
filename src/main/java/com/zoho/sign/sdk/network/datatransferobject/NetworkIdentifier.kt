package com.zoho.sign.sdk.network.datatransferobject

/**
 * Identifier node: a name such as a function or field reference.
 */
data class NetworkIdentifier(
    val name: String,
    override val type: String = "Identifier"
) : NetworkFormulaRules()
