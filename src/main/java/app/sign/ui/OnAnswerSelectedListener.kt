/*
 * Receives each answer picked on the KBA question pages, once for every tap on an option.
 */
package app.sign.ui

import com.zoho.sign.sdk.editor.model.DomainKBAAnswersModel

interface OnAnswerSelectedListener {
    fun onAnswerSelected(selectedAnswer:DomainKBAAnswersModel)
}
