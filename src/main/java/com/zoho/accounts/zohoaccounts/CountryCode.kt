/*
 * Lists the three supported country codes, each with a private string code.
 */
package com.zoho.accounts.zohoaccounts

enum class CountryCode(private val code: String) {
    COM("COM"),
    CN("CN"),
    UAE("UAE");
}
