package com.zoho.sign.sdk.network.datatransferobject

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a mutable String that defaults to empty, so it is never null when unset.
 */
data class NetworkRecipient (

  @c_2("recipient_countrycode_iso") @a_2 var recipientCountryCodeIso: String = "",
  @c_2("recipient_email") @a_2 var recipientEmail: String = "",
  @c_2("signing_group_id") @a_2 var signingGroupId: String = "",
  @c_2("recipient_name") @a_2 var recipientName: String = "",
  @c_2("recipient_id") @a_2 var recipientId: String = "",
  @c_2("recipient_phonenumber") @a_2 var recipientPhoneNumber: String = ""

)
