/*
 * A Gson-mapped organization entry from a checkout response, holding its id, name, currency code,
 * default-organization flag and nested list of forms.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCheckoutOrganizations(
    @field:SerializedName("org_id") var orgId: String? = null,
    @field:SerializedName("is_default_org") var isDefaultOrg: Boolean = false,
    @field:SerializedName("org_name") var orgName: String? = null,
    @field:SerializedName("currency_code") var currencyCode: String? = null,
    @field:SerializedName("forms") var forms: List<NetworkForms>? = null
)
