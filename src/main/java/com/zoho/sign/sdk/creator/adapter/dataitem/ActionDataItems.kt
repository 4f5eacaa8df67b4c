package com.zoho.sign.sdk.creator.adapter.dataitem

import androidx.annotation.Keep

/**
 * Base class for action-related data items in the UI
 */
internal sealed class ActionDataItems {
    /** Name of the action */
    abstract val actionName: String
    /** Type of the action */
    abstract val actionType: String

    /**
     * Data class representing an action item
     *
     * @property action Name of the action
     * @property type Type of the action
     */
    @Keep
    data class ActionItem(
        val action: String,
        val type: String
    ) : ActionDataItems() {

        /**
         * These mirror the constructor values; equality, hashing and copy still compare only
         * action and type.
         */
        override val actionName: String = action
        override val actionType: String = type
    }
}
