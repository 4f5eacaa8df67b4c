/*
 * Renders the QR bottom sheet from the view model's state, and only while isVisible is true. It
 * passes the state fields down to OblavoSignScreen and routes that screen's close, redirect and
 * action callbacks to the caller. Countdown completion is routed back to the view model. Tapping
 * outside is set not to dismiss, so the close button and other dismiss requests go through
 * onDismiss.
 */
package oblavo.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import ui.theme.SignSdkTheme

/**
 * The Oblavo QR bottom sheet.
 *
 * Controlled via [OblavoViewModel]. Use `viewModel.startRedirect(onRedirect)` to show,
 * `viewModel.reset()` to dismiss.
 *
 * Usage:
 * ```kotlin
 * OblavoModalBottomSheet(
 *     viewModel          = oblavoViewModel,
 *     onDismiss          = { oblavoViewModel.reset() },
 * )
 * ```
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OblavoModalBottomSheet(
    viewModel: OblavoViewModel,
    onDismiss: () -> Unit,
    onAction: () -> Unit = {},
    onRedirect: (String) -> Unit = {}
) {
    // Collecting as state recomposes on every view model update, so countdown ticks and expiry
    // changes reach the screen.
    val state by viewModel.state.collectAsState()
    // Skipping the partially expanded stop makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // When isVisible turns false, nothing is composed, which is how reset() hides the sheet.
    if(state.isVisible){
        SignSdkTheme {
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                sheetMaxWidth = 540.dp,
                containerColor = SignSdkTheme.customColors.sheetBackground,
                dragHandle = null,
                properties = ModalBottomSheetProperties(
                    shouldDismissOnClickOutside = false,
                ),
            ) {
                // onCountdownFinished calls stopCountdown, which cancels the countdown job and
                // sets countdownSeconds back to 0.
                OblavoSignScreen(
                    qrCodeOtp = state.qrCodeOtp,
                    qrCodeUrl = state.qrCodeUrl,
                    qrCodeImageUri = state.qrCodeImageUri,
                    countdownSeconds = state.countdownSeconds,
                    isQrExpired = state.isQrExpired,
                    onClose = onDismiss,
                    onRedirect = onRedirect,
                    onCountdownFinished = { viewModel.stopCountdown() },
                    onAction = onAction
                )
            }
        }
    }
}
