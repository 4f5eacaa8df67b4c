/*
 * Adapts a Kotlin lambda to Runnable so views can post it.
 */
package com.zoho.sign.zohosign.util

internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() = action()
}
