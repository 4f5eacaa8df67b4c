package app.screen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single-use live data that ensures that each value set through [setValue] is delivered to an [Observer] only
 * once. When several observers are registered, only the first one to be notified receives the value.
 *
 * @param T The generic type parameter.
 */
class OneShotLiveData<T> : MutableLiveData<T>() {

    /**
     * Set by each setValue call and cleared by the first wrapped observer that consumes the value.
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

    override fun setValue(value: T?) {
        // Set before super.setValue so the dispatch it triggers already sees the flag.
        pending.set(true)
        super.setValue(value)
    }
}
