package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the data centres the app offers (SdkConfig's accounts list); tapping one hands its login
 * config to the listener and closes the sheet.
 */
internal class DcSwitchBottomSheet : BottomSheetDialogFragment() {

    private var onDcSelected: ((ZiamLoginConfig) -> Unit)? = null

    fun setOnDcSelectedListener(listener: (ZiamLoginConfig) -> Unit) {
        onDcSelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (config in SdkConfig.getInstance().accountsList) {
            list.addView(TextView(requireContext()).apply {
                text = config.dataCenter.getDisplayName(requireContext())
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    onDcSelected?.invoke(config)
                    dismiss()
                }
            })
        }
        return list
    }

    companion object {
        /** [urlFor]: which accounts page the chosen data centre opens (the host's url_for extra). */
        fun newInstance(urlFor: Int): DcSwitchBottomSheet = DcSwitchBottomSheet().apply {
            arguments = Bundle().apply { putInt("com.zoho.accounts.url_for", urlFor) }
        }
    }
}
