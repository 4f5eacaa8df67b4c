/*
 * Immutable tweet record; createdAt defaults to -1, id and text to empty.
 */
package com.zoho.sign.zohosign.network.domainmodel

data class DomainTweet(
    val createdAt: Int = -1,
    val id: String = "",
    val tweet: String  = ""
)
