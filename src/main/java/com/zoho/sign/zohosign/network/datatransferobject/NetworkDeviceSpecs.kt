package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

/**
 * The key is all upper case, unlike the other keys. installationId defaults to null, so this class
 * can be built without arguments.
 */
@Keep
data class NetworkDeviceSpecs(
    @c_2("INSTALLATIONID") @a_2 var installationId: String? = null
)
