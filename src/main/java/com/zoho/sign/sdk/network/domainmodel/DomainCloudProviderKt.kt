@file:JvmName("DomainCloudProviderKt")

package com.zoho.sign.sdk.network.domainmodel

/**
 * Casts the receiver to an [ArrayList] and returns a new list holding only its
 * [DomainCloudProvider] elements.
 */
fun Any?.asListOfDomainCloudProvider(): List<DomainCloudProvider> {
    // Throws ClassCastException when the receiver is null or not an ArrayList.
    val list = this as ArrayList<*>
    val result = ArrayList<DomainCloudProvider>()
    if (list.isNotEmpty()) {
        // Elements of any other type are silently dropped.
        list.filterIsInstance<DomainCloudProvider>().forEach { result.add(it) }
    }
    return result
}
