/*
 * Shows a bottom sheet asking to confirm unblocking a recipient's access, with the wording chosen
 * by authentication type. The static show method packs the action id, recipient name, email and
 * authentication type into arguments and opens the sheet under a fixed tag. onViewCreated reads
 * these back into fields, then fills in the message and wires the button. The confirm button hands
 * the action id to the callback from setConfirmCallback and dismisses the sheet.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import resource.R
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.CoordinatorButtonBinding
import com.zoho.sign.sdk.extension.VerificationType

class UnblockAccessSheet : ErrorBottomSheetFragment() {

    private var binding: CoordinatorButtonBinding? = null

    companion object {
        fun show(
            actionId: String,
            recipientName: String,
            recipientEmail: String,
            authenticationType: String,
            fragmentManager: FragmentManager,
        ) {
            // If a fragment with this tag is already in the fragment manager, nothing happens, so
            // repeated calls do not stack a second sheet.
            if (fragmentManager.findFragmentByTag("unblock_access_bottom_sheet") != null) return
            val sheet = UnblockAccessSheet()
            sheet.arguments = Bundle().apply {
                putString("action_id", actionId)
                putString("recipient_name", recipientName)
                putString("recipient_email", recipientEmail)
                putString("authentication_type", authenticationType)
            }
            sheet.show(fragmentManager, "unblock_access_bottom_sheet")
        }
    }

    private var actionId: String? = null
    private var recipientName: String? = null
    private var recipientEmail: String? = null
    private var authenticationType: String? = null
    private var confirmCallback: ((actionId: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CoordinatorButtonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are filled from the arguments before bindDescription and setupConfirmButton
        // run, because both read them.
        this.actionId = requireArguments().getString("action_id")
        this.recipientName = requireArguments().getString("recipient_name")
        this.recipientEmail = requireArguments().getString("recipient_email")
        this.authenticationType = requireArguments().getString("authentication_type")

        bindDescription()
        setupConfirmButton()
    }

    fun setConfirmCallback(callback: ((actionId: String) -> Unit)?) {
        confirmCallback = callback
    }

    private fun bindDescription() {
        binding?.titleText?.text =
            if (authenticationType == VerificationType.KBA.type) {
                getString(R.string.unblock_kba_message, recipientName, recipientEmail)
            } else {
                getString(R.string.unblock_message, recipientName, recipientEmail)
            }
    }

    private fun setupConfirmButton() {
        binding?.actionButton?.setOnClickListener {
            // The callback runs only when both it and actionId are non-null, yet the sheet is
            // dismissed on every tap.
            confirmCallback?.let { callback ->
                actionId?.let(callback)
            }
            dismiss()
        }
    }
}
