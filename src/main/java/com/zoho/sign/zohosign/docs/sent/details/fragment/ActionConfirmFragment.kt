/*
 * Shows a confirmation bottom sheet whose action button reports the confirmation to the
 * ConfirmListener given through setListener and then closes the sheet. onCreateView inflates the
 * layout into binding, and onViewCreated wires the click handler afterwards.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.DialogBinding
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast

/**
 * Bottom sheet fragment for confirming actions.
 */
class ActionConfirmFragment : ErrorBottomSheetFragment() {

    private var binding: DialogBinding? = null

    private var listener: ConfirmListener? = null

    companion object {

        fun newInstance(): ActionConfirmFragment {
            return ActionConfirmFragment()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

    }

    private fun setupViews() {
        setupClickListener()
    }


    private fun setupClickListener() {
        // When there is no network, a tap only shows a toast and returns, so the sheet stays open
        // and the listener is not called. When online, the listener runs before dismiss.
        binding?.actionButton?.setOnClickListener {

            if (!isNetworkConnected()) {
                requireContext().showDefaultToast()
                return@setOnClickListener
            }

            listener?.onConfirmed()
            dismiss()
        }
    }

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }
}
