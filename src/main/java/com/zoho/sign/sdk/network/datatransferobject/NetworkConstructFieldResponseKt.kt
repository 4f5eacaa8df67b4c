/*
 * Converts the response to a DomainConstructField, returning null instead of an object when no
 * data was received.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainConstructField

fun NetworkConstructFieldResponse.asDomainModel() : DomainConstructField?{

    return constructField?.let {
        DomainConstructField(
            it.signature,
            it.initial,
        )
    }

}
