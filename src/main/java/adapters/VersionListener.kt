/*
 * VersionAdapter passes this callback to each VersionViewHolder together with its DomainVersion.
 */
package adapters

import com.zoho.sign.zohosign.network.domainmodel.DomainVersion

interface VersionListener {
    fun onVersionClicked(domainVersion: DomainVersion)
}
