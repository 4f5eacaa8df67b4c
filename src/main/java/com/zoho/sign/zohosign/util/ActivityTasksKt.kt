/*
 * Extension functions that act on this app's own tasks through ActivityManager.appTasks, comparing
 * each task's id with the calling activity's taskId so the caller's own task is always skipped.
 */
package com.zoho.sign.zohosign.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent

fun Activity.finishOtherTasks() {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    am.appTasks.forEach { task ->
        if (task.taskInfo.taskId != taskId) {
            task.finishAndRemoveTask()
        }
    }
}


fun Activity.bringLauncherTaskToFront():Boolean {

    val isLauncherIntent =
        intent.action == Intent.ACTION_MAIN &&
        intent.hasCategory(Intent.CATEGORY_LAUNCHER)

    // Only a start with action MAIN and category LAUNCHER qualifies; any other start returns false
    // without looking at the tasks.
    if (!isLauncherIntent) return false

    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val targetTask = am.appTasks.firstOrNull { task ->
        task.taskInfo.taskId != taskId &&
                task.taskInfo.numActivities > 0
    } ?: return false

    targetTask.moveToFront()

    return true
}
