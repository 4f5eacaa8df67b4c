/*
 * Lists offline sync states, each carrying the status string that names it.
 */
package com.zoho.sign.sdk.extension

enum class OfflineStatus  constructor(status:String){
    OFFLINE_AVAILABLE("OfflineAvailable"),
    OFFLINE_SIGNED("OfflineSigned"),
    SYNCED("Synced"),
    OFFLINE_SYNC_FAILED("SyncFailed");

    var status:String = status
        private set
}
