/*
 * Declares two no-argument callbacks, a primary and a secondary action.
 */
package app.recipient.ui

internal interface RecipientActionListener {
    fun onPrimaryAction()

    fun onSecondaryAction()
}
