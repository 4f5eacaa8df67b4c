/*
 * Network state callback that ignores every state it is given.
 */
package com.zoho.sign.sdk.creator.activity

import com.zoho.sign.sdk.network.NetworkState

internal object NoOpNetworkStateHandler : (NetworkState) -> Unit {
    override fun invoke(p1: NetworkState) {
        // Do nothing - silent handling
    }
}
