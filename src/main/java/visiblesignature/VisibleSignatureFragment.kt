package visiblesignature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.cloud.confirm.SignatureCallback
import app.document.download.SignatureViewModel
import app.sheets.DropDownBottomSheet
import app.ui.binding.VisibleSignatureBinding
import com.zoho.sign.sdk.R as SdkR
import com.zoho.sign.zohosign.util.makeReadOnly

/**
 * Shows the signature and initial that will be stamped visibly and, when the organization allows
 * it, lets the signer give a reason: one of the predefined reasons, or their own text once "other"
 * is picked or when only custom reasons are allowed. The host fills the activity-scoped
 * SignatureViewModel before adding this fragment and receives the result through its
 * SignatureCallback.
 */
class VisibleSignatureFragment : Fragment(), DropDownBottomSheet.OnItemSelectedListener {

    private lateinit var binding: VisibleSignatureBinding
    private val viewModel: SignatureViewModel by activityViewModels()
    private var signatureCallback: SignatureCallback? = null

    companion object {
        fun newInstance(): VisibleSignatureFragment = VisibleSignatureFragment()
    }

    fun setSignatureCallback(callback: SignatureCallback) {
        signatureCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = VisibleSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signature = viewModel.signatureBitmap
        val initial = viewModel.initialsBitmap
        binding.signerText.text = viewModel.getSignerName()
        binding.signatureImage.setImageBitmap(signature)
        binding.initialImage.setImageBitmap(initial)
        setupReason()
        // Both images are stamped, so the result can only be given once both exist.
        binding.saveButton.isEnabled = signature != null && initial != null
        binding.saveButton.setOnClickListener { onSaveClicked() }
        binding.cancelButton.setOnClickListener { signatureCallback?.onReset() }
    }

    private fun setupReason() {
        binding.reasonLayout.isVisible = viewModel.isVisibleSignReasonAllowed()
        binding.reasonInput.setText(viewModel.getSelectedReason())
        // With predefined reasons the field only opens the list; typing is allowed only for a
        // custom reason.
        if (viewModel.isPredefinedReasonAllowed() && viewModel.getReasons().isNotEmpty()) {
            binding.reasonInput.makeReadOnly()
            binding.reasonInput.setOnClickListener { showReasons() }
        }
    }

    private fun showReasons() {
        val reasons = viewModel.getReasons()
        DropDownBottomSheet.show(
            childFragmentManager,
            "visible_signature_reason",
            getString(SdkR.string.zsign_document_info_details_reason_title),
            reasons.toTypedArray(),
            reasons.indexOf(binding.reasonInput.text?.toString().orEmpty())
        )
    }

    override fun onItemSelected(requestCode: String, selectedOrdinal: Int) {
        onReasonPicked(viewModel.getReasons()[selectedOrdinal])
    }

    private fun onReasonPicked(reason: String) {
        // The "other" entry, appended by the host when custom reasons are allowed, turns the field
        // into a free-text input.
        if (viewModel.isCustomReasonAllowed() && reason == getString(SdkR.string.other_reason)) {
            binding.reasonInput.setOnClickListener(null)
            binding.reasonInput.isFocusableInTouchMode = true
            binding.reasonInput.inputType = android.text.InputType.TYPE_CLASS_TEXT
            binding.reasonInput.setText("")
            binding.reasonInput.requestFocus()
            return
        }
        binding.reasonInput.setText(reason)
    }

    private fun onSaveClicked() {
        val signature = viewModel.signatureBitmap ?: return
        val initial = viewModel.initialsBitmap ?: return
        val reason = binding.reasonInput.text?.toString().orEmpty()
        viewModel.setSelectedReason(reason)
        signatureCallback?.onSignatureSaved(signature, initial, reason)
    }
}
