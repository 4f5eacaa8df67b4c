/*
 * Formula rule tree node that joins a left and a right operand rule through an operator string,
 * with its type tag defaulting to BinaryExpression.
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainBinaryExpression(val left: DomainFormulaRules,
                                  val right: DomainFormulaRules,
                                  val operator: String,
                                  override val type: String = "BinaryExpression"): DomainFormulaRules()
