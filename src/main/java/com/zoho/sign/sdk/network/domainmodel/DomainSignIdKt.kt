/*
 * Converts DomainSignId lists into new mutable ArrayLists of NetworkSignId, returning an empty
 * ArrayList for null or empty input. The two overloads have identical bodies. A receiver typed as
 * ArrayList resolves to the second, more specific overload, and any other List resolves to the
 * first.
 */
@file:JvmName("DomainSignIdKt")

package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId

fun List<DomainSignId>?.asSignIds(): ArrayList<NetworkSignId> {
    if (this.isNullOrEmpty()) {
        return ArrayList()
    }
    // Arguments are passed by position. The first four fields go through orDefault, while
    // myRequestHostId and privateNotes are passed on unchanged and may be null.
    return this.map { signId ->
        NetworkSignId(
            signId.signId.orDefault(),
            signId.inPersonName.orDefault(),
            signId.inPersonEmail.orDefault(),
            signId.myHostSignStatus.orDefault(),
            signId.myRequestHostId,
            signId.privateNotes
        )
    }.toCollection(ArrayList())
}

fun ArrayList<DomainSignId>?.asSignIds(): ArrayList<NetworkSignId> {
    if (this.isNullOrEmpty()) {
        return ArrayList()
    }
    return this.map { signId ->
        NetworkSignId(
            signId.signId.orDefault(),
            signId.inPersonName.orDefault(),
            signId.inPersonEmail.orDefault(),
            signId.myHostSignStatus.orDefault(),
            signId.myRequestHostId,
            signId.privateNotes
        )
    }.toCollection(ArrayList())
}
