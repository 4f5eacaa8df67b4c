/*
 * Models recipient list rows: a header type and an item type each for signer groups and user
 * contacts.
 */
package com.zoho.sign.sdk.network.domainmodel

sealed class RecipientItem {
    /**
     * Headers are data objects, so each header is one shared instance with no fields.
     */
    data object SignerGroupHeader : RecipientItem()
    data class SignerGroupItem(val signerGroup: DomainSignerGroup) : RecipientItem()
    
    data object UserContactHeader : RecipientItem()
    data class UserContactItem(val userContact: DomainUserContact) : RecipientItem()
}
