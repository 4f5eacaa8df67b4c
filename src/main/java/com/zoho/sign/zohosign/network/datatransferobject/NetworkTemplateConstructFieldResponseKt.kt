/*
 * Turns the construct field response into a DomainConstructField, passing signature and then
 * initial. It returns null when the response carried no data object.
 */
@file:JvmName("NetworkTemplateConstructFieldResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainConstructField

fun NetworkTemplateConstructFieldResponse.asDomainModel(): DomainConstructField? {
    return if (this.constructField!=null) {
        DomainConstructField(this.constructField.signature, this.constructField.initial)
    }else{
        null
    }
}
