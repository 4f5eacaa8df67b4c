package app.cloud.confirm

/**
 * Told when a payment or e-sign web page reports that it has finished.
 */
interface PaymentResultListener {
    fun onPaymentResult(isFromPaymentPage: Boolean = false)
}
