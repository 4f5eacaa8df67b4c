/*
 * Holds a stored tweet's creation time, id and text, all as strings.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseTweet constructor(
    val createdAt: String = "",
    val id: String = "",
    val tweet: String = ""
)
