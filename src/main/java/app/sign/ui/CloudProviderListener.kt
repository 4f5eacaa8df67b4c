/*
 * Callback that carries the selected cloud provider to its implementer.
 */
package app.sign.ui

import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider

interface CloudProviderListener {
    fun onCloudProviderSelected(cloudProvider: DomainCloudProvider)
}
