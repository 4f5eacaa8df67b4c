/*
 * A formula call node that applies a callee identifier to nested formula-rule arguments, with the
 * type tag CallExpression.
 */
package com.zoho.sign.sdk.network.datatransferobject

data class NetworkCallExpression(
    val callee: NetworkIdentifier,
    val arguments : List<NetworkFormulaRules>,
    override val type: String = "CallExpression"
) : NetworkFormulaRules()
