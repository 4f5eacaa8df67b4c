package com.zoho.sign.sdk.util

/**
 * Adds no behaviour beyond its superclass.
 */
class ZSSDKFileProvider: x3.b_2() {
}
