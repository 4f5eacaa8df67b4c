package com.zoho.sign.zohosign.util

import androidx.fragment.app.Fragment

/**
 * A fragment to show in a pane, the tag it is added under (also the name of its back stack entry)
 * and the animation it enters with.
 */
data class FragmentRequest(
    val fragment: Fragment,
    val tag: String,
    val animation: ActivityTransition = defaultAnimInfo
)
