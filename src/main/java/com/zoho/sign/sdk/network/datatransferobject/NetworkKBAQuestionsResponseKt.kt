/*
 * Turns a parsed KBA questions response into DomainKBAQuestions by copying uniqueId and mapping
 * each question, in order, to a DomainKBAQuestionsModel field by field. JvmName fixes the class
 * name that Java callers see.
 */
@file:JvmName("NetworkKBAQuestionsResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.editor.model.DomainKBAQuestions
import com.zoho.sign.sdk.editor.model.DomainKBAQuestionsModel

fun NetworkKBAQuestionsResponse.asDomainModel() = DomainKBAQuestions(
    uniqueId = kbaQuestions.uniqueId,
    questions = kbaQuestions.questions.map { domainModel ->
        DomainKBAQuestionsModel(
            answer = domainModel.answer,
            prompt = domainModel.prompt,
            type = domainModel.type
        )
    }
)
