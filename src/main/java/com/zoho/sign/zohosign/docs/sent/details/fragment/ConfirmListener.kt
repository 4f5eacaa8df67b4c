/*
 * Single-method callback telling a caller that an action was confirmed.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

fun interface ConfirmListener {
    fun onConfirmed()
}
