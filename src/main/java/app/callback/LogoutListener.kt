package app.callback

/**
 * Passed to SessionManager.handleError, which may report one of three outcomes: confirmed,
 * cancelled or failed.
 */
interface LogoutListener {

    /**
     * Invoked when the user confirms the logout action.
     */
    fun onLogoutConfirmed()

    /**
     * Invoked when the user dismisses or cancels the logout action.
     */
    fun onLogoutCancelled()

    /**
     * Invoked when the logout action fails.
     */
    fun onLogoutFailed()
}
