package com.zoho.sign.sdk.network.datatransferobject

/**
 * Sealed, so every subclass must share this package and module and define type.
 */
internal sealed class NetworkFormulaRules {
    abstract val type : String
}
