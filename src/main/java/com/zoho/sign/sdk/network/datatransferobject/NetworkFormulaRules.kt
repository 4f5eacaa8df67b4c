/*
 * Sealed base for formula rule kinds, each exposing its own type string.
 */
package com.zoho.sign.sdk.network.datatransferobject

sealed class NetworkFormulaRules {
    abstract val type : String
}
