package com.zoho.sign.zohosign.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.sign.zohosign.ZSApplication

class ZSBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            // The reboot is recorded only while the app lock is on, so the lock asks again.
            if (ZSApplication.getInstance().repository.isAppLockEnabled()){
                ZSApplication.getInstance().repository.setSystemRebooted(true)
            }
        }
    }
}
