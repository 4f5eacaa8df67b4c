/*
 * Holds listeners through weak references and skips any equal to one already held;
 * getLiveListeners returns only those not yet garbage collected.
 */
package com.zoho.sign.zohosign.util

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class WeakListeners<T> {

    private val listeners = CopyOnWriteArrayList<WeakReference<T>>()

    fun register(listener: T) {
        if (listeners.none { it.get() == listener }) {
            listeners.add(WeakReference(listener))
        }
    }

    fun getLiveListeners(): List<T> {
        return listeners.mapNotNull { it.get() }
    }
}
