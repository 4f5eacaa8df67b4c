/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.fragment.app.Fragment

class ActivityProvider(private val fragment: Fragment) : kotlin.Function0<Fragment> {
    override fun invoke() = fragment
}
