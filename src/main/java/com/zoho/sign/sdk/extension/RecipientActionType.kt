/*
 * Recipient action kinds paired with display-name resource ids; the type strings match
 * ActionType's seven constants one for one, adding a displayName.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep
import app.resources.IntResourceIds

@Keep
enum class RecipientActionType(val type: String, val displayName: Int) {
    /**
     * Each type string equals the constant's own name.
     */
    SIGN("SIGN", IntResourceIds.recipientActionSign),
    VIEW("VIEW", IntResourceIds.recipientActionView),
    INPERSONSIGN("INPERSONSIGN", IntResourceIds.recipientActionInPersonSign),
    APPROVER("APPROVER", IntResourceIds.recipientActionApprover),
    WITNESSSIGN("WITNESSSIGN", IntResourceIds.recipientActionWitnessSign),
    WITNESS("WITNESS", IntResourceIds.recipientActionWitness),
    MANAGE("MANAGE", IntResourceIds.recipientActionManage)
}
