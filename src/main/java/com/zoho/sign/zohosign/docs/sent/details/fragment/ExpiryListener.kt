/*
 * Callback that receives a newly chosen expiry time as a Long.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

interface ExpiryListener {
    fun onExpiryChanged(newExpireTime:Long)
}
