package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field has a default, so missing keys give null, or false for isDefaultOrg.
 */
@Keep
data class NetworkCheckoutOrganizations(
    @field:JsonKeyName("org_id") var orgId: String? = null,
    @field:JsonKeyName("is_default_org") var isDefaultOrg: Boolean = false,
    @field:JsonKeyName("org_name") var orgName: String? = null,
    @field:JsonKeyName("currency_code") var currencyCode: String? = null,
    @field:JsonKeyName("forms") var forms: List<NetworkForms>? = null
)
