package data

import app.screens.ScreenTracker

/**
 * Built once by the service locator over the shared screen tracker.
 */
internal class AttachmentSync(private val screenTracker: ScreenTracker)
