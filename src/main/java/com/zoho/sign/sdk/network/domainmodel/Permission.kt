/*
 * Lists permission levels, each carrying its lowercase mode string.
 */
package com.zoho.sign.sdk.network.domainmodel

enum class Permission(val mode:String) {
    ALL("all"),
    OWNED("owned"),
    NONE("none")
}
