/*
 * Describes one allowed cloud provider: certificate type, id, optional name, icon URL and remote
 * or org-user permissions.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestAllowedCloudProvider(
        val certType: Int = 0,
        val allowRemoteSigners: Boolean = false,
        val cloudProviderName: String? = null,
        val cloudProviderId: Int = 0,
        val allowOrgUsers: Boolean = false,
        val iconUrl: String = ""
)
