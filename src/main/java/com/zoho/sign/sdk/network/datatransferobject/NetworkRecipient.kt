/*
 * Holds one recipient's country code ISO, email, signing group id, name, id and phone number as
 * mapped by Gson. Every value is a mutable string that stays empty when its key is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkRecipient (

  @SerializedName("recipient_countrycode_iso") @Expose var recipientCountryCodeIso: String = "",
  @SerializedName("recipient_email") @Expose var recipientEmail: String = "",
  @SerializedName("signing_group_id") @Expose var signingGroupId: String = "",
  @SerializedName("recipient_name") @Expose var recipientName: String = "",
  @SerializedName("recipient_id") @Expose var recipientId: String = "",
  @SerializedName("recipient_phonenumber") @Expose var recipientPhoneNumber: String = ""

)
