/*
 * Maps the stateless signature reply to its domain model; JvmName fixes the Java class name that
 * holds this function.
 */
@file:JvmName("NetworkStatelessSignatureResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainStatelessSignature

fun NetworkStatelessSignatureResponse.asDomainModel() = DomainStatelessSignature (
    statelessAuth = this.statelessSignature?.statelessAuth
)
