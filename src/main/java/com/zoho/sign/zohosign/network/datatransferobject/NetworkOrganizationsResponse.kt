/*
 * Gson model for an organizations response: the organizations array becomes a list of
 * NetworkOrganization.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkOrganization
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Its only parameter has a default, so a missing organizations key leaves the list empty.
 */
@Keep
data class NetworkOrganizationsResponse(
    @Expose
    @SerializedName("organizations")
    var organizationList: List<NetworkOrganization> = emptyList()
) : ZSNetworkApiResponse()
