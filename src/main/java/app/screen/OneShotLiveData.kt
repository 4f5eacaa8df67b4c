package app.screen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.c0_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single-use live data that ensures that each value set through [p] is delivered to an [Observer] only
 * once. When several observers are registered, only the first one to be notified receives the value.
 *
 * @param T The generic type parameter.
 */
class OneShotLiveData<T> : c0_2<T>() {

    /**
     * Set by each p call and cleared by the first wrapped observer that consumes the value.
     */
    private val pending = AtomicBoolean(false)

    private fun dispatchIfPending(observer: Observer<in T>, value: T) {
        // compareAndSet lets exactly one observer take a value, even when several are notified.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            dispatchIfPending(observer, value)
        }
    }

    override fun p(value: T) {
        // Set before super.p so the dispatch it triggers already sees the flag.
        pending.set(true)
        super.p(value)
    }
}
