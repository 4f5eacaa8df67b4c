/*
 * Immutable bottom-sheet state; defaults are hidden, not loading, no QR data or expiry, a
 * 10-second countdown and no error.
 */
package oblavo.ui

import android.net.Uri

data class ZSSDKOblavoBottomSheetState(
    val isVisible: Boolean = false,
    val countdownSeconds: Int = 10,
    val isLoading: Boolean = false,
    val qrCodeOtp: String = "",
    val qrCodeUrl: String = "",
    val qrCodeImageUri: Uri? = null,
    val isQrExpired: Boolean = false,
    val expiresAt: String = "",
    val errorMessage: String? = null
)
