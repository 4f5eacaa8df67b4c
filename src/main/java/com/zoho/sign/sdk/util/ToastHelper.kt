/*
 * Shows a toast whose custom view holds the message and the host app's icon, inflated fresh on
 * each call.
 */
package com.zoho.sign.sdk.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import app.resources.LayoutIds
import ui.binding.AvatarLabelBinding

class ToastHelper{
    /**
     * Set only inside showToast; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarLabelBinding

    fun showToast(context: Context, message: String, duration: Int) {

        val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The throwaway LinearLayout only supplies layout params; with attachToRoot false the view
        // stays unparented.
        binding = AvatarLabelBinding.bind(vi.inflate(LayoutIds.toastLayout, LinearLayout(context), false))

        binding.titleText.text = message
        // The icon comes from the SDK's application context, not the passed context.
        val icon = SignSdkUtil.getInstance().applicationContext.packageManager.getApplicationIcon(SignSdkUtil.getInstance().applicationContext.applicationInfo.packageName)
        binding.avatarImage.setImageDrawable(icon)
        val toast = Toast(context)
        toast.duration = duration
        toast.view = binding.rootLayout
        toast.show()
    }

}
