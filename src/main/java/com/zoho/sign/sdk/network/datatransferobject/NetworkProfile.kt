package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Id and name default to empty, isDefault to false, and the rest to null.
 */
@Keep
data class NetworkProfile(

    @c_2("description") @a_2 val description: String? = null,

    @c_2("is_default") @a_2 val isDefault: Boolean = false,

    @c_2("profile_id") @a_2 val profileId: String = "",

    @c_2("profile_name") @a_2 val profileName: String = "",

    @c_2("permissions") @a_2 val permissions: NetworkPermissions? = null


)
