/*
 * Holds on/off feature flags that Gson reads from JSON, each property bound to its snake_case key
 * through SerializedName, imported as c_2.
 */
package com.zoho.sign.sdk.profile.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkFeatures (@field:c_2("reports") var reports: Boolean = false,
                            @field:c_2("bulk_send") var bulkSend: Boolean = false,
                            @field:c_2("in_person_signing") var inPersonSigning: Boolean = false,
                            @field:c_2("templates") var templates: Boolean = false,
                            @field:c_2("signforms") var signForms: Boolean = false,
                            @field:c_2("branding") var branding: Boolean = false,
                            @field:c_2("approver") var approver: Boolean = false,
                            @field:c_2("attachment_field") var attachmentField: Boolean)
