/*
 * Subclasses the AndroidX FileProvider without overriding any of its behaviour.
 */
package com.zoho.sign.sdk.util

class ZSSDKFileProvider: androidx.core.content.FileProvider() {
}
