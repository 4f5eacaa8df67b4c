/*
 * Bottom sheet that collects a reason of at most 255 characters and passes it to a registered
 * ReasonCallback. onCreateView inflates the form, and onViewCreated starts keyboard observation
 * before wiring the length limit and the confirm button. Confirming validates the text and checks
 * the network before anything leaves the dialog.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.ResIdsPrimary
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.FormViewBinding
import com.zoho.sign.sdk.extension.textOrDefault
import com.zoho.sign.sdk.extension.setCharacterLimit
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast

class RecallReasonDialogFragment : ErrorBottomSheetFragment() {

    private var binding: FormViewBinding? = null
    private var listener: ReasonCallback? = null

    fun setListener(listener: ReasonCallback) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeKeyboard(view)
        initViews()
    }

    private fun initViews() {
        setupRecallReasonInput()
        setupConfirmClick()
    }

    private fun setupConfirmClick() {
        binding?.actionButton?.setOnClickListener {
            // Trimmed first, so input made only of spaces counts as empty and shows the field
            // error.
            val reason = binding?.inputField?.text?.trim()
            if (reason.isNullOrEmpty()) {
                binding?.inputLayout?.error = getString(ResIdsPrimary.emptyReasonError)
                return@setOnClickListener
            } else {
                // Reached only with non-empty text, so an empty field shows its error even when
                // offline; when offline the sheet stays open.
                if (isNetworkConnected().not()) {
                    showDefaultToast(requireContext())
                    return@setOnClickListener
                }
                // With no listener set, nothing is reported, but the sheet still dismisses.
                listener?.onReasonSubmitted(textOrDefault(binding?.inputField?.text?.trim()?.toString()))
                dismiss()
            }
        }
    }

    private fun setupRecallReasonInput() {
        binding?.let {
            // The 255 limit is applied to both the input field and its layout.
            setCharacterLimit(255, it.inputField, it.inputLayout)
        }
    }

    companion object {
        fun newInstance() = RecallReasonDialogFragment()
    }
}
