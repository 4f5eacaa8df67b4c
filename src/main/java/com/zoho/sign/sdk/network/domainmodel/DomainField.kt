package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.network.datatransferobject.NetworkBinaryExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkCallExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkFormulaRules
import com.zoho.sign.sdk.network.datatransferobject.NetworkIdentifier
import com.zoho.sign.sdk.network.datatransferobject.NetworkLiteral

import mapping.DatabaseBinaryExpression
import mapping.DatabaseCallExpression
import mapping.DatabaseExpression
import mapping.DatabaseIdentifier
import mapping.DatabaseLiteral

/**
 * Converts the formula tree recursively, node for node, carrying each node's type across. A callee
 * must convert to an identifier, so a callee that is not a NetworkIdentifier throws
 * ClassCastException.
 */
fun NetworkFormulaRules.toDomain(): DomainFormulaRules{
    return when (this) {
        is NetworkBinaryExpression -> DomainBinaryExpression(
            this.left.toDomain(),
            this.right.toDomain(),
            this.operator,
            this.type
        )
        is NetworkCallExpression -> DomainCallExpression(
            this.callee.toDomain() as DomainIdentifier,
            this.arguments.map {
                // Arguments may be nested expressions; map keeps their order.
                it.toDomain()
            },
            this.type
        )
        is NetworkIdentifier -> DomainIdentifier(
            this.name,
            this.type
        )
        is NetworkLiteral -> DomainLiteral(
            this.value,
            this.raw,
            this.type
        )
    }
}

fun NetworkFormulaRules.toDatabase(): DatabaseExpression{
    return when (this) {
        is NetworkBinaryExpression -> DatabaseBinaryExpression(
            this.left.toDatabase(),
            this.right.toDatabase(),
            this.operator,
            this.type
        )
        is NetworkCallExpression -> DatabaseCallExpression(
            this.callee.toDatabase() as DatabaseIdentifier,
            this.arguments.map {
                it.toDatabase()
            },
            this.type
        )
        is NetworkIdentifier -> DatabaseIdentifier(
            this.name,
            this.type
        )
        is NetworkLiteral -> DatabaseLiteral(
            this.value,
            this.raw,
            this.type
        )
    }
}
