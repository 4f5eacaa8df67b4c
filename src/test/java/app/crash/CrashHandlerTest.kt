/*
 * Tests how a CrashHandler deals with an uncaught exception on a worker thread. The handler is
 * built around a previous handler and is expected to install itself as the JVM-wide default. It
 * then passes the crash to each listener in the order they were added, and last to the previous
 * handler. Because the default handler is global, it is saved before each test and put back after
 * it.
 */
package app.crash

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

class CrashHandlerTest {

    /**
     * Holds the JVM-wide default from before the test, possibly null, so the handler the
     * constructor installs does not leak into later tests.
     */
    private var previousDefault: Thread.UncaughtExceptionHandler? = null

    @Before
    fun keepDefault() {
        previousDefault = Thread.getDefaultUncaughtExceptionHandler()
    }

    @After
    fun restoreDefault() {
        Thread.setDefaultUncaughtExceptionHandler(previousDefault)
    }

    @Test
    fun crashReachesListenersInOrderThenThePreviousHandler() {
        val seen = mutableListOf<String>()
        var crashed: Thread? = null
        val system = Thread.UncaughtExceptionHandler { _, e -> seen.add("system:${e.message}") }
        val handler = CrashHandler(system)
        // Building the handler is enough to replace the global default; no separate install call
        // is made.
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
        handler.addListener(object : CrashListener {
            override suspend fun onCrash(thread: Thread?, throwable: Throwable) { seen.add("first:${throwable.message}") }
        })
        handler.addListener(object : CrashListener {
            // Checks identity, so it shows the listener gets the thread that threw, not the thread
            // running the test.
            override suspend fun onCrash(thread: Thread?, throwable: Throwable) { seen.add("second:${thread === crashed}") }
        })

        val worker = Thread { throw IllegalStateException("boom") }
        // Assigned before start(), so the listener already sees the worker when it runs.
        crashed = worker
        worker.start()
        // join() waits until the worker has finished. The uncaught-exception handler runs on the
        // dying worker before it ends, so every entry is in seen before the assertion.
        worker.join()

        assertEquals(listOf("first:boom", "second:true", "system:boom"), seen)
    }

    @Test
    fun aListenerThatThrowsLeavesTheCrashToTheNextOneAndThePreviousHandler() {
        val seen = mutableListOf<String>()
        val handler = CrashHandler { _, e -> seen.add("system:${e.message}") }
        handler.addListener(object : CrashListener {
            override suspend fun onCrash(thread: Thread?, throwable: Throwable) { throw IllegalStateException("listener") }
        })
        handler.addListener(object : CrashListener {
            override suspend fun onCrash(thread: Thread?, throwable: Throwable) { seen.add("second:${throwable.message}") }
        })

        val worker = Thread { throw IllegalStateException("boom") }
        worker.start()
        worker.join()

        // The throwing first listener adds nothing, yet the second listener and the previous
        // handler still get the original "boom".
        assertEquals(listOf("second:boom", "system:boom"), seen)
    }
}
