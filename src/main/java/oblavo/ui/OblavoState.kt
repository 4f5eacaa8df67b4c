/*
 * Immutable snapshot of the QR sheet, holding visibility, OTP, QR URL and image, countdown, expiry
 * and error; the defaults describe a hidden, empty sheet.
 */
package oblavo.ui

import android.net.Uri

data class OblavoState(
    val isVisible: Boolean = false,
    val countdownSeconds: Int = 0,
    val isLoading: Boolean = false,
    val qrCodeOtp: String = "",
    val qrCodeUrl: String = "",
    val qrCodeImageUri: Uri? = null,
    val isQrExpired: Boolean = false,
    val expiresAt: String = "",
    val errorMessage: String? = null,
)
