/*
 * Event value wrapping ZAQData, posted by ScreenRecordingEventBus.emitInitScreenRecording.
 */
package app.screenrecording

data class InitScreenRecording(private val zaqData: ZAQData)
