/*
 * Registers two observers on a OneShotLiveData under a resumed owner. It checks that a set value
 * reaches exactly one of them and is not replayed to an observer added afterwards. It also checks
 * that the next value again reaches exactly one observer among all three.
 */
package app.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneShotLiveDataTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueIsDeliveredOnceToOneObserverOnly() {
        // RESUMED makes the owner active, so setting a value dispatches to observers at once,
        // without idling a looper.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val liveData = OneShotLiveData<String>()
        val received = mutableListOf<String>()
        liveData.observe(owner) { received += "first:$it" }
        liveData.observe(owner) { received += "second:$it" }

        liveData.value = "a"
        assertEquals(1, received.size)

        // A consumed value is not replayed to an observer that registers later.
        val late = mutableListOf<String>()
        liveData.observe(owner) { late += it }
        assertTrue(late.isEmpty())

        liveData.value = "b"
        assertEquals(2, received.size + late.size)
    }
}
