package com.zoho.sign.sdk.creator.adapter.dataitem

import androidx.annotation.Keep

import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

import util.toDisplayName

/**
 * Base class for contact-related data items in the UI
 */
internal sealed class ContactDataItems {
    /** Name of the contact */
    abstract val name: String
    /** Email address of the contact */
    abstract val email: String

    /**
     * Data class representing a contact item
     *
     * @property contact The domain model contact object
     */
    @Keep
    data class ContactItem(
        val contact: DomainUserContact
    ) : ContactDataItems() {

        override val email = contact.email
        /**
         * Email is copied as stored, but the name goes through toDisplayName, so the shown name
         * may differ from the contact's raw name.
         */
        override val name = contact.name.toDisplayName()
    }
}
