/*
 * Shows the one-time code sheet for a cloud signing provider. create stores the provider id and
 * transaction id in the fragment arguments, onCreateView inflates the OTP layout into a binding
 * held only while the view exists, and onViewCreated sets up six one-digit number boxes that move
 * focus forward and enable continue once all six hold a digit. Pressing continue joins the digits
 * and passes them, with the two stored ids, to the listener given to setListener, then closes the
 * sheet.
 */
package app.cloud.confirm

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.resources.IntResourceIds
import app.resources.LayoutIds
import dialogs.BottomSheetFragment
import ui.binding.ItemDetailBinding2

/**
 * Reads the one-time code a cloud signing provider sends, one digit a box, and hands it with the
 * provider id and the provider's transaction id to the [OtpVerificationCallback] of the screen.
 */
class CloudCodeDialog : BottomSheetFragment() {

    /**
     * Null before onCreateView and after onDestroyView, so code run outside that span sees no
     * views.
     */
    private var binding: ItemDetailBinding2? = null
    /**
     * Not kept in the arguments, so it is lost when the fragment is recreated and must be set
     * again; while null, continue still closes the sheet without reporting the code.
     */
    private var listener: OtpVerificationCallback? = null

    companion object factory {
        /**
         * The ids go in the arguments so requireArguments can read them when continue is pressed.
         */
        fun create(cloudProviderId: Int, transactionId: String): CloudCodeDialog {
            return CloudCodeDialog().apply {
                arguments = Bundle().apply {
                    putInt("cloud_provider_id", cloudProviderId)
                    putString("transaction_id", transactionId)
                }
            }
        }
    }

    fun setListener(listener: OtpVerificationCallback?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentZsSdkOtpFragment, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The six code boxes, in the order they stand in the layout.
        val digits = listOf(
            binding.emailInput, binding.noteInput, binding.extraInput,
            binding.phoneInput, binding.nameInput, binding.addressInput
        )
        binding.toolbar.title = getString(IntResourceIds.verificationTitle)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.saveButton.text = getString(IntResourceIds.continueLabel)
        binding.cancelButton.text = getString(IntResourceIds.cancelLabel)
        binding.cancelButton.setOnClickListener { dismiss() }
        // Stays disabled until the watchers below see a digit in every box.
        binding.saveButton.isEnabled = false
        digits.forEachIndexed { index, input ->
            input.filters = arrayOf(InputFilter.LengthFilter(1))
            input.inputType = InputType.TYPE_CLASS_NUMBER
            // Typing a digit moves focus to the next box; the last box, index 5, has no next, so
            // getOrNull gives null and focus stays. Deleting a digit does not move focus back.
            input.doAfterTextChanged { text ->
                if (text?.length == 1) digits.getOrNull(index + 1)?.requestFocus()
                // Recomputed on every edit, so clearing any one box disables continue again.
                binding.saveButton.isEnabled = digits.all { it.text?.length == 1 }
            }
        }
        binding.saveButton.setOnClickListener {
            // Boxes are joined in layout order; digits 4, 0, 7, 1, 9, 3 give "407193".
            val otp = digits.joinToString("") { it.text.toString() }
            val args = requireArguments()
            // A missing transaction id is passed as an empty string and a missing provider id
            // reads as 0.
            listener?.onOtpVerified(otp, args.getString("transaction_id").orEmpty(), args.getInt("cloud_provider_id"))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held by the fragment.
        binding = null
    }
}
