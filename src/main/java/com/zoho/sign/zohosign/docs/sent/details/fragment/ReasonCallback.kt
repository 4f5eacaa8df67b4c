/*
 * Callback through which a caller receives the reason text once submitted.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

interface ReasonCallback {
    fun onReasonSubmitted(reason: String)
}
