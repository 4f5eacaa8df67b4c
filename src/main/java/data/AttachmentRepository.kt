package data

import app.screens.ScreenTracker

/**
 * Built once by the service locator over the shared screen tracker.
 */
internal class AttachmentRepository(private val screenTracker: ScreenTracker)
