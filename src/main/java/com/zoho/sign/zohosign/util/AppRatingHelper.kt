/*
 * Asks the user to rate the app, choosing the route by how the app is available. When Google Play
 * services report available, it requests the Play in-app review flow and launches it once the
 * request succeeds. Otherwise it looks up the installing package, and only the one package name it
 * matches opens a store rating page through an ACTION_VIEW intent. Both routes report the shown
 * review to EventDispatcher before the review UI is started. Every other installer, including a
 * null one, ends in handleUnknownInstaller, which does nothing.
 */
package com.zoho.sign.zohosign.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import analytics.EventDispatcher
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

object AppRatingHelper {

    fun requestAppRating(activity: Activity) {
        if (isGooglePlayAvailable(activity)) {
            requestPlayStoreReview(activity)
        } else {
            val installer = getInstallingPackage(activity)
            when (installer) {
                "com.sec.android.app.samsungapps" -> openSamsungStoreReview(activity)
                else -> {
                    handleUnknownInstaller(installer)
                }
            }
        }
    }

    private fun isGooglePlayAvailable(context: Context): Boolean {
        val gms: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val status = gms.isGooglePlayServicesAvailable(context)
        return status == 0
    }


    private fun getInstallingPackage(activity: Activity): String? {
        // Android 11 (API 30) and later read the installer from getInstallSourceInfo, and older
        // versions use the deprecated getInstallerPackageName; a null result falls to the else
        // branch of requestAppRating.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.packageManager
                .getInstallSourceInfo(activity.packageName)
                .installingPackageName
        } else {
            @Suppress("DEPRECATION")
            activity.packageManager.getInstallerPackageName(activity.packageName)
        }
    }


    private fun requestPlayStoreReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                EventDispatcher.track(ZSEvents.AppRating.PlayStoreReviewShown)
                val reviewInfo: ReviewInfo = task.result

                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { onReviewFlowComplete(it) }
            }
        }
    }

    private fun onReviewFlowComplete(task: Task<*>){
    }

    private fun openSamsungStoreReview(activity: Activity) {
        EventDispatcher.track(ZSEvents.AppRating.SamsungStoreReviewShown)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://apps.samsung.com/appquery/AppRating.as?appId=com.example.app")
        )
        activity.startActivity(intent)

    }


    private fun handleUnknownInstaller(installer: String?) {
        // No rating action is performed.
    }

}
