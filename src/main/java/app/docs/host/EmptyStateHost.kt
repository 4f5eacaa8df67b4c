/*
 * Declares the callbacks a host implements to show an empty state with optional image and message,
 * and to close a pane.
 */
package app.docs.host

import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary

interface EmptyStateHost {
    fun noTemplates(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int = DrawableIds.defaultErrorImage,
        errorMessageResourceId: Int = ResIdsPrimary.defaultErrorMessage
    )

    fun onPaneClosed(closePane: Boolean)
}
