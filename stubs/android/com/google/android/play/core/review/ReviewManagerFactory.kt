// Stand-in for the store's in-app review service, which no Maven repository here serves. There is
// no store on this host, so asking for a review flow fails through the task's failure path and no
// review is ever shown.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager(context)
}

class ReviewManager internal constructor(val context: Context) {
    fun requestReviewFlow(): Task<ReviewInfo> =
        Tasks.forException(UnsupportedOperationException("No review service on this host"))

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
        Tasks.forException(UnsupportedOperationException("No review service on this host"))
}

class ReviewInfo internal constructor()
