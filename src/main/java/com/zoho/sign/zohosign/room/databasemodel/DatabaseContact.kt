/*
 * Holds a stored contact's email, name, phone and selection flag, each with a default.
 */
package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.Contact

data class DatabaseContact(
        var email: String = "",
        var name: String = "",
        var phoneNumber: String? = "",
        var isSelected: Boolean = false){
        /**
         * Builds from a Contact; isSelected is not copied, so it stays false.
         */
        constructor(contact: Contact): this(){
                this@DatabaseContact.email = contact.email
                this@DatabaseContact.name = contact.name
                this@DatabaseContact.phoneNumber = contact.phone_number
        }
}
