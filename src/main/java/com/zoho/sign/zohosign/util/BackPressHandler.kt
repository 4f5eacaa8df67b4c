package com.zoho.sign.zohosign.util

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Routes back presses of a ComponentActivity to a supplied lambda through an OnBackPressedCallback
 * that starts enabled, and removes that callback when the observed lifecycle is destroyed. attach
 * must run first, since it sets the lambda and registers the callback.
 */
open class BackPressHandler: DefaultLifecycleObserver {
    private var activity: ComponentActivity? = null
    private lateinit var onBackPressed : () -> Unit
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        backPressedCallback.remove()
        super.onDestroy(owner)
    }

    open fun disableCallback() {
        backPressedCallback.isEnabled = false
        // With the callback disabled, dispatching the press again lets the next callback or the
        // activity's default back handling take it instead of onBackPressed.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun attach(activity: ComponentActivity?, lifecycle: Lifecycle, onBackPressed : () -> Unit) {
        this.activity = activity
        this.onBackPressed = onBackPressed
        lifecycle.addObserver(this)
        activity?.onBackPressedDispatcher?.addCallback(
            backPressedCallback
        )
    }
}
