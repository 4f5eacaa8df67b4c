/*
 * Sign-forms list callbacks to its host: pane closing, and an empty state with default image and
 * message.
 */
package app.docs.host

import app.resources.DrawableRes
import app.resources2.ResIdsPrimary

interface SignFormsCallbacks {
    fun closePane(closePane: Boolean)
    fun noSignForms(
        showEmptyMessage:Boolean,
        errorImageResourceId: Int = DrawableRes.errorImage,
        errorMessageResourceId: Int = ResIdsPrimary.noSignFormsMessage)
}
