/*
 * Single-method callback taking a DomainSignId; SignAdapter hands it to each SignViewHolder it
 * binds.
 */
package sign.adapter

import com.zoho.sign.sdk.network.domainmodel.DomainSignId

interface SignClickListener {

    fun onSignIdClicked(signId: DomainSignId)
}
