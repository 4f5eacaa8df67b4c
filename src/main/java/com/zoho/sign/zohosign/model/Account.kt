/*
 * Holds an account for Gson: its id, a legal agreement string, and the list of its users, each
 * under a snake_case JSON key.
 */
package com.zoho.sign.zohosign.model

import java.util.ArrayList

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class Account(@field:a_2 @field:c_2("account_id") var account_id: String,
                   @field:a_2 @field:c_2("legal_agreement") var legal_agreement: String,
                   @field:a_2 @field:c_2("users") var users: ArrayList<User>)
