/*
 * Callbacks that a recipient list raises to its host: row taps, removal, position and sub-action
 * events, reordering with the new list and both positions, and edits.
 */
package app.upload

import com.zoho.sign.sdk.creator.model.RecipientDetails

interface RecipientActionListener {
    fun onRecipientClicked(position: Int, recipientDetails : RecipientDetails)
    fun onRecipientRemoved(recipientDetails : RecipientDetails)
    fun onRecipientPositionChanged(position: Int, recipientDetails : RecipientDetails)
    fun onSubActionClicked(recipientDetails : RecipientDetails)
    fun onOrderChanged(recipientDetailsList: ArrayList<RecipientDetails>, fromPosition : Int, toPosition :  Int)
    fun onRecipientEdited(recipientDetails: RecipientDetails)
}
