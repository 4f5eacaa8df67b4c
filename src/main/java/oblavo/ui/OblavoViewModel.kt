package oblavo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screen.saveFormAsUri
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the Oblavo QR bottom sheet flow.
 *
 *  1. The QR image is saved from the payload and shown together with the OTP.
 *  2. While the sheet is visible a 10-second countdown runs; when it ends the
 *     registered redirect handler is called with the QR code URL.
 *  3. An expiry timer, based on the `expiresAt` epoch seconds, marks the QR as expired.
 *
 * Usage:
 * ```
 * remember { OblavoViewModel() }
 * viewModel.generateQrCode(domainData)
 * viewModel.startRedirect { url -> context.openCustomTab(url) }
 * ```
 */
class OblavoViewModel : ViewModel() {

    private val _state = MutableStateFlow(OblavoState())
    val state: StateFlow<OblavoState> = _state

    private var countdownJob: Job? = null
    private var redirectHandler: ((String) -> Unit)? = null

    /**
     * Saves the QR image from the SDK response and starts the expiry timer and,
     * if the sheet is visible, the countdown.
     * Safe to call on the Main thread — the work runs on the IO dispatcher.
     *
     * @param data The data whose payload, OTP and expiry are shown
     */
    fun generateQrCode(
        data: DomainEmudhraData,
    ) {
        // Saving the image does file I/O, so it runs off the main thread; the timers start on Main.
        // MutableStateFlow updates are fine from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val context = SignSdkUtil.getInstance().applicationContext
                // An empty payload leaves the image URI null. The timestamp in the file name gives
                // each save its own file.
                val cacheUri = if(data.payload.isNotEmpty()){
                    context.saveFormAsUri(
                        formName = "oblavo_qr_${System.currentTimeMillis()}",
                        formLink = data.payload
                    )
                } 
                else null

                _state.update { state ->
                    state.copy(
                        qrCodeOtp = data.otp,
                        qrCodeUrl = data.payload,
                        qrCodeImageUri = cacheUri,
                        isQrExpired = false,
                        expiresAt = data.expiresAt,
                    )
                }
                // Both timers start here only if the sheet is already visible. Otherwise this call
                // schedules nothing.
                withContext(Dispatchers.Main) {
                    restartExpiry()
                    if (_state.value.isVisible) startCountdown()
                }
            } catch (e: Exception) {
                // On failure the previous OTP, URL and image stay in the state, and only the error
                // message is added.
                _state.update { state ->
                    state.copy(
                        isQrExpired = false,
                        errorMessage = "Failed to generate QR code: ${e.message}",
                    )
                }
            }
        }
    }

    /**
     * Shows the sheet and registers a handler called when the countdown ends.
     *
     * @param onRedirect Called with the QR code URL.
     */
    fun startRedirect(onRedirect: (String) -> Unit) {
        // Only one handler is kept, so a later call replaces it.
        redirectHandler = onRedirect
        _state.update { s -> s.copy(isVisible = true) }
    }

    /** Stops the countdown timer. */
    fun stopCountdown() {
        countdownJob?.cancel()
        _state.update { s -> s.copy(countdownSeconds = 0) }
    }

    /** Dismisses the sheet and cancels all timers. */
    fun reset() {
        expiryJob?.cancel()
        countdownJob?.cancel()
        _state.update { it.copy(isVisible = false) }
    }

    /** Restarts the expiry timer while the sheet is visible and an expiry is known. */
    fun restartExpiry() {
        // An empty expiresAt schedules nothing, so isQrExpired keeps its current value.
        if (_state.value.isVisible && _state.value.expiresAt.isNotEmpty()) {
            val millis = parseExpiryMillis(_state.value.expiresAt)
            scheduleExpiry(millis)
        }
    }

    private var expiryJob: Job? = null

    private fun parseExpiryMillis(expiresAt: String): Long {
        // An unparseable value becomes epoch 0, which is in the past, so the QR is marked expired
        // at once.
        val epochSeconds = expiresAt.toLongOrNull() ?: 0L
        val expiryEpoch = epochSeconds * 1000
        val now = System.currentTimeMillis()
        // If expiresAt is 90 seconds after now, this returns 90_000. Any past time gives 0.
        return (expiryEpoch - now).coerceAtLeast(0L)
    }

    /**
     * Marks the QR code as expired after [expiresInMillis], or at once if it is 0.
     */
    private fun scheduleExpiry(expiresInMillis: Long) {
        // Cancelled first so only the latest schedule can mark the QR expired.
        expiryJob?.cancel()

        if(expiresInMillis == 0L) {
            _state.update { it.copy(isQrExpired = true) }
            return
        }

        expiryJob = viewModelScope.launch {
            delay(expiresInMillis)
            _state.update { it.copy(isQrExpired = true) }
        }
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Shows 10, 9, … 1, one per second, then redirects about 10 seconds after start.
            var remaining = 10
            while (remaining > 0) {
                _state.update { it.copy(countdownSeconds = remaining) }
                delay(1000)
                remaining--
            }
            // This cancels its own job, but the next line has no suspension point and still runs,
            // after countdownSeconds is reset to 0.
            stopCountdown()
            redirectHandler?.invoke(_state.value.qrCodeUrl)
        }
    }
}
