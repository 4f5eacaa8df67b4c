/*
 * Declares a listener that receives the bytes uploaded so far and the total byte count.
 */
package com.zoho.sign.sdk.network

interface ProgressCallback {
    fun onProgress(bytesUploaded: Long, totalBytes: Long)
}
