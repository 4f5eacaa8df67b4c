/*
 * Converts stored tweets into domain tweets, turning the text creation time into an integer and
 * copying id and text unchanged.
 */
@file:JvmName("DatabaseTweetKt")

package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.extension.toIntOrDefault
import com.zoho.sign.zohosign.network.domainmodel.DomainTweet

/**
 * Maps database objects to domain objects
 */
fun List<DatabaseTweet>.asDomainModel(): List<DomainTweet> {
    return map {
        // A non-numeric createdAt makes toIntOrNull return null, and toIntOrDefault then supplies
        // its fallback integer.
        DomainTweet(
            createdAt = it.createdAt.toIntOrNull().toIntOrDefault(),
            id = it.id,
            tweet = it.tweet
        )
    }
}
