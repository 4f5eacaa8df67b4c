package com.zoho.sign.zohosign.util

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class BackPressHandler: DefaultLifecycleObserver {
    private var activity: androidx.activity.p_2? = null
    private lateinit var onBackPressed : () -> Unit
    /**
     * The callback starts enabled. It is registered only in attach, after onBackPressed is
     * assigned, so the lateinit is always set before it can fire.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun O(owner: LifecycleOwner) {
        backPressedCallback.h()
        super.O(owner)
    }

    open fun disableCallback() {
        backPressedCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.h()
    }

    /**
     * With a null activity no callback is added, but this handler still observes the lifecycle.
     */
    open fun attach(activity: androidx.activity.p_2?, lifecycle: Lifecycle, onBackPressed : () -> Unit) {
        this.activity = activity
        this.onBackPressed = onBackPressed
        lifecycle.a(this)
        activity?.onBackPressedDispatcher?.addCallback(
            backPressedCallback
        )
    }
}
