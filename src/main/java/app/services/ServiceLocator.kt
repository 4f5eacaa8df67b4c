/*
 * Holds process-wide shared services, each built on first access through Kotlin lazy. Its default
 * mode is synchronized, so each instance is created once. The parser is shared by cache, store,
 * repository and sync, and the database is built from Analytics.getPreferences() and feeds the
 * store.
 */
package app.services

import analytics.Analytics
import analytics2.EventTracker
import app.endpoint.EndpointTracker
import app.screens.ScreenTracker
import data.AttachmentRepository
import data.AttachmentStore
import data.AttachmentSync
import session2.SessionTracker

object ServiceLocator {
    private val databaseLazy = lazy { SessionTracker(Analytics.getPreferences()) }
    private val parserLazy = lazy { ScreenTracker() }

    internal val parser: ScreenTracker
        get() = parserLazy.value
    val database: SessionTracker
        get() = databaseLazy.value

    private val cacheLazy = lazy { EventTracker(parser) }

    internal val cache: EventTracker
        get() = cacheLazy.value



    private val sessionLazy = lazy { EndpointTracker(database) }

    /**
     * Reading store first also creates database and parser, since it needs both.
     */
    private val storeLazy = lazy { AttachmentStore(database,parser) }

    internal val store: AttachmentStore
        get() = storeLazy.value

    private val repositoryLazy = lazy { AttachmentRepository(parser) }
    internal val repository: AttachmentRepository
        get() = repositoryLazy.value

    private val syncLazy = lazy { AttachmentSync(parser) }
    internal val sync: AttachmentSync
        get() = syncLazy.value
}
