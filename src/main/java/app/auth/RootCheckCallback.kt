package app.auth

/** Outcome of the rooted-device check before a sign-in: go on, or stop on a rooted device. */
interface RootCheckCallback {
    fun onProceed()
    fun onRooted()
}
