/*
 * Formula rule node that applies a callee identifier to a list of argument rules, with its type
 * tag defaulting to CallExpression.
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainCallExpression(val callee: DomainIdentifier,
                                  val arguments: List<DomainFormulaRules>,
                                  override val type: String = "CallExpression"): DomainFormulaRules()
