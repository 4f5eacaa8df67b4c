/*
 * Carries one profile as parsed by Gson: description, default flag, id, name and its
 * NetworkPermissions. Absent keys keep the defaults, so isDefault is false and profileId and
 * profileName are empty.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkProfile(

    @SerializedName("description") @Expose val description: String? = null,

    @SerializedName("is_default") @Expose val isDefault: Boolean = false,

    @SerializedName("profile_id") @Expose val profileId: String = "",

    @SerializedName("profile_name") @Expose val profileName: String = "",

    @SerializedName("permissions") @Expose val permissions: NetworkPermissions? = null


)
