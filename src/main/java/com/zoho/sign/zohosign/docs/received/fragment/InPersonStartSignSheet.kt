/*
 * Bottom sheet that shows an in-person signing prompt built from its arguments. Its start button
 * closes the sheet and then passes the signer's name and email to a listener. The listener is a
 * plain field that the host must set after creating or recreating the sheet.
 */
package com.zoho.sign.zohosign.docs.received.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sign.ui2.ErrorBottomSheetFragment
import com.zoho.sign.zohosign.R

/**
 * Asks the host to hand the device to the in-person signer. Starting passes the signer's name and
 * email to the listener, which opens the signing flow for them.
 */
class InPersonStartSignSheet : ErrorBottomSheetFragment() {

    /**
     * Not saved with the fragment; after recreation it stays null until set again, and a click
     * then only dismisses.
     */
    private var startSignListener: ((String, String) -> Unit)? = null

    fun setStartSignListener(listener: (String, String) -> Unit) {
        this.startSignListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.in_person_start_sign_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val signerName = args.getString("signer_name").orEmpty()
        // The email shown and passed on is the one stored under "requester_email", as given by
        // newInstance's requesterEmail.
        val signerEmail = args.getString("requester_email").orEmpty()
        view.findViewById<TextView>(R.id.in_person_start_sign_message).text = getString(
            R.string.in_person_start_sign_message,
            args.getString("requester_name").orEmpty(),
            signerName,
            signerEmail,
            args.getString("request_name").orEmpty()
        )
        view.findViewById<View>(R.id.in_person_start_sign_button).setOnClickListener {
            // Dismisses first, so the listener may open the next screen without the sheet on top.
            dismiss()
            startSignListener?.invoke(signerName, signerEmail)
        }
    }

    companion object {
        /**
         * The four values become arguments, which survive recreation, unlike the listener.
         */
        fun newInstance(
            requesterName: String,
            requesterEmail: String,
            signerName: String,
            requestName: String
        ): InPersonStartSignSheet = InPersonStartSignSheet().apply {
            arguments = Bundle().apply {
                putString("requester_name", requesterName)
                putString("requester_email", requesterEmail)
                putString("signer_name", signerName)
                putString("request_name", requestName)
            }
        }
    }
}
