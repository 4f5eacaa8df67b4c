/*
 * Shared-flow event bus that wraps ZAQData in an InitScreenRecording event and posts it without
 * suspending.
 */
package app.screenrecording

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenRecordingEventBus {
    /**
     * A replay of one keeps the latest event for collectors that subscribe after it was emitted.
     */
    private val events: MutableSharedFlow<Any> = MutableSharedFlow(1)

    val eventsFlow: SharedFlow<Any> = events.asSharedFlow()

    fun emitInitScreenRecording(zaqData: ZAQData){
        events.tryEmit(InitScreenRecording(zaqData))
    }

    companion object {}
}
