/*
 * Two callbacks: one shows an error description, the other handles its dismissal.
 */
package app.resources2

interface ErrorNotifier {
    fun showError(description: String)
    fun onDismiss()
}
