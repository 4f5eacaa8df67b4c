/*
 * Listener that receives the success or error outcome of a biometric prompt.
 */
package app.biometric

interface BiometricCallback {
    fun onSuccess()
    fun onError(errorCode: Int, errorString: String)
}
