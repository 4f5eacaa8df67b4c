package data

import app.screens.ScreenTracker
import session2.SessionTracker

/**
 * Built once by the service locator over the shared session and screen trackers.
 */
internal class AttachmentStore(
    private val sessionTracker: SessionTracker,
    private val screenTracker: ScreenTracker
)
