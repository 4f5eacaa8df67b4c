/*
 * Holds a contact's email, name and phone number, each bound to the JSON key of the same name.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class Contact(@field:a_2 @field:c_2("email") var email: String,
                   @field:a_2 @field:c_2("name") var name: String,
                   @field:a_2 @field:c_2("phone_number") var phone_number: String)
