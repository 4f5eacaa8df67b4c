package app.cloud.confirm

/**
 * Callback interface for OTP verification result
 */
interface OtpVerificationCallback {
    /**
     * Receives the verified OTP with the transaction id and cloud provider id it applies to.
     */
    fun onOtpVerified(otp: String, transactionId: String, cloudProviderId: Int)
}
