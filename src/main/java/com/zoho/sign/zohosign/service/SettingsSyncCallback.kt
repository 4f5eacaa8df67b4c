/*
 * Reports the outcome of a user-settings fetch to analytics, sending a success event when the
 * fetch completes and a failure event when it fails. The response payload is never read, and the
 * initiate hook does nothing.
 */
package com.zoho.sign.zohosign.service

import analytics.EventDispatcher
import app.callback.ResponseCallback
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.util.ZSEvents

class SettingsSyncCallback: ResponseCallback<DomainUserSettings> {
    override fun onInitiate(loadingMessage: String?) {

    }

    override fun onSuccess(message: String, response: DomainUserSettings?) {
        EventDispatcher.track(ZSEvents.SilentPushDataSync.SettingDataSynced)
    }

    override fun onFailure(exception: ZSSDKFailureException) {
        EventDispatcher.track(ZSEvents.SilentPushDataSync.SettingDataSyncFailure)
    }
}
