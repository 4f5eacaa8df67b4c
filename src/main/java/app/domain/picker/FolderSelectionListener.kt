/*
 * Callback receiving the tapped folder and the position captured at bind time.
 */
package app.domain.picker

import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

interface FolderSelectionListener {
    fun onFolderSelected(folder: DomainRequestFolder, selectedItemPosition: Int)
}
