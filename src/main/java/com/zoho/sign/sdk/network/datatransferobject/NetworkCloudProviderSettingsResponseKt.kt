/*
 * Flattens the settings response into a DomainCloudProviderSettings, reading each field through a
 * safe call so an absent settings object still produces a domain object.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.extension.toBooleanOrDefault
import com.zoho.sign.sdk.extension.toIntOrDefault
import com.zoho.sign.sdk.extension.toStringOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProviderSettings

fun NetworkCloudProviderSettingsResponse.asDomainModel() : DomainCloudProviderSettings {
    // Arguments are positional, so their order must match the DomainCloudProviderSettings
    // constructor, and null values go on to the OrDefault extensions.
    return DomainCloudProviderSettings(
        cloudProviderSettings?.certType.toIntOrDefault(),
        cloudProviderSettings?.isSettingsPresent.toBooleanOrDefault(),
        cloudProviderSettings?.cloudProviderName.toStringOrDefault(),
        cloudProviderSettings?.cloudProviderId.toIntOrDefault(),
        cloudProviderSettings?.isPinPresent.toBooleanOrDefault(),
        cloudProviderSettings?.certificatePresent.toBooleanOrDefault(),
        cloudProviderSettings?.isAccessTokenPresent.toBooleanOrDefault()
    )
}
