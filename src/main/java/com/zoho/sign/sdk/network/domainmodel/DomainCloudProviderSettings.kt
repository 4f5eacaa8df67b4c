/*
 * Flags which parts of a cloud provider's setup exist (settings, PIN, certificate, access token);
 * -1 means unset.
 */
package com.zoho.sign.sdk.network.domainmodel

data class DomainCloudProviderSettings(
    var certType: Int = -1,
    var isSettingsPresent: Boolean = false,
    var cloudProviderName: String = "",
    var cloudProviderId: Int = -1,
    var isPinPresent: Boolean = false,
    var isCertificatePresent: Boolean = false,
    var isAccessTokenPresent: Boolean = false
)
