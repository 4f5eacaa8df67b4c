/*
 * Formula rule node joining two sub-rules with an operator, tagged "BinaryExpression".
 */
package com.zoho.sign.sdk.network.datatransferobject

internal data class NetworkBinaryExpression (val left: NetworkFormulaRules, val right: NetworkFormulaRules, val operator: String, override val type: String = "BinaryExpression") : NetworkFormulaRules()
