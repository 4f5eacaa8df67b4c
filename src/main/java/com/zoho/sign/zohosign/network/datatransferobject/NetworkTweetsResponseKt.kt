/*
 * Maps each NetworkTweet in the response to a DatabaseTweet field by field, keeping the list
 * order; an empty data list yields no rows.
 */
@file:JvmName("NetworkTweetsResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.database.model.DatabaseTweet

fun NetworkTweetsResponse.asDatabaseModel(): List<DatabaseTweet> {
  return data.map {
    DatabaseTweet(
      createdAt = it.createdAt,
      id = it.id,
      tweet = it.tweet,
    )
  }
}
