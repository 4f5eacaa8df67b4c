/*
 * Groups a list of question models under one Long ID.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainKBAQuestions(
    var uniqueId: Long,
    var questions: List<DomainKBAQuestionsModel>
)
