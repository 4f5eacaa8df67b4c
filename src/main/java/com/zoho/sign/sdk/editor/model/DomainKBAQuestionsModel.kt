/*
 * Holds a question's prompt, its type, answer options and a nullable selected index.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainKBAQuestionsModel(
        var answer: List<String>,
        var type: String,
        var prompt: String,
        var selectedAnswer: Int? = null
)
