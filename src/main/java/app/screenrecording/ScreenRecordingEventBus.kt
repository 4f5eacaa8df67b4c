package app.screenrecording

import oj.b
import oj.c0_2
import oj.x_2

class ScreenRecordingEventBus {
    private val events: x_2<Any> = b(1)

    private val eventsFlow: c0_2<Any> = events

    /**
     * The data is wrapped in InitScreenRecording before it is emitted, so collectors receive the
     * wrapper type.
     */
    fun emitInitScreenRecording(zaqData: ZAQData){
        events.a(InitScreenRecording(zaqData))
    }

    companion object {}
}
