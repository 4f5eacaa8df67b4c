/*
 * Shows a bottom sheet that offers ways to supply a signature, initial, stamp or image. The target
 * type and two permission flags travel in the fragment's arguments, which the companion factories
 * write and onCreate reads. onViewCreated then uses them to set the title and choose which of four
 * option rows are visible. Tapping a row reports its SignatureInputMode with the target type
 * through the onChosen callback, then dismisses the sheet.
 */
package chooser

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.credential.SignatureInputMode
import app.credential.SignatureType
import app.resources.IntResourceIds
import ui.binding.ProfileWizardBinding
import com.zoho.sign.sdk.ZSSDK
import dialogs.BottomSheetFragment

class ChooseTypeSheet : BottomSheetFragment() {

    /**
     * This is held only in a field and not in arguments, so a sheet the system recreates has no
     * callback until setOnChosen is called again. If it is null, a tap still dismisses the sheet.
     */
    private var onChosen: ((SignatureInputMode, SignatureType) -> Unit)? = null
    private lateinit var binding: ProfileWizardBinding
    /**
     * This default stands until onCreate reads the argument.
     */
    private var chooseFor: SignatureType = SignatureType.SIGNATURE
    /**
     * Both flags default to true and are consulted only for STAMP and IMAGE.
     */
    private var isAllowedUpload: Boolean = true
    private var isAllowedCapture: Boolean = true

    /**
     * The callback runs before dismiss, so the caller receives the choice while the sheet is still
     * attached.
     */
    private fun notifyChoice(chooseType: SignatureInputMode) {
        onChosen?.invoke(chooseType, chooseFor)
        dismiss()
    }


    private fun updateDescription() {
        // This when covers all four SignatureType values. The chosen label is then passed into the
        // chooser title as a format argument.
        val stringId = when (chooseFor) {
            SignatureType.SIGNATURE -> IntResourceIds.signatureLabel
            SignatureType.INITIAL -> IntResourceIds.initialLabel
            SignatureType.STAMP -> IntResourceIds.stampLabel
            SignatureType.IMAGE -> IntResourceIds.imageLabel
        }
        val text = getString(stringId)
        binding.titleText.text = getString(IntResourceIds.chooserTitle, text)
    }

    fun setOnChosen(callback: (SignatureInputMode, SignatureType) -> Unit) {
        onChosen = callback
    }

    companion object {

        /**
         * showInitial, showSignature and showFor write only the type. onCreate therefore falls
         * back to true for both flags.
         */
        fun showInitial(fragmentManager: FragmentManager) = ChooseTypeSheet()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("argument_chooser_for", SignatureType.INITIAL)
                }
            }
            .also { it.show(fragmentManager, "bottom_sheet_credential_update_chooser") }

        fun showSignature(fragmentManager: FragmentManager) = ChooseTypeSheet()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "argument_chooser_for",
                        SignatureType.SIGNATURE
                    )
                }
            }
            .also { it.show(fragmentManager, "bottom_sheet_credential_update_chooser") }

        /**
         * When no type is given, this opens the sheet for STAMP.
         */
        fun showFor(fragmentManager: FragmentManager, chooseFor: SignatureType = SignatureType.STAMP) =
            ChooseTypeSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("argument_chooser_for", chooseFor)
                    }
                }
                .also { it.show(fragmentManager, "bottom_sheet_credential_update_chooser") }

        /**
         * This is the only factory that writes the upload and capture flags. Its type defaults to
         * IMAGE.
         */
        fun show(
            fragmentManager: FragmentManager,
            chooseFor: SignatureType = SignatureType.IMAGE,
            isAllowedUpload: Boolean = true,
            isAllowedCapture: Boolean = true
        ) =
            ChooseTypeSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("argument_chooser_for", chooseFor)
                        putBoolean("is_allowed_upload", isAllowedUpload)
                        putBoolean("is_allowed_capture", isAllowedCapture)
                    }
                }
                .also { it.show(fragmentManager, "bottom_sheet_credential_update_chooser") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            // From API 33 the typed getSerializable is used, and earlier versions cast the result
            // instead. A missing or wrong-typed value falls back to SIGNATURE.
            chooseFor = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable(
                    "argument_chooser_for",
                    SignatureType::class.java
                )
            else
                @Suppress("DEPRECATION")
                getSerializable("argument_chooser_for") as? SignatureType) ?: SignatureType.SIGNATURE
            isAllowedUpload = getBoolean("is_allowed_upload", true)
            isAllowedCapture = getBoolean("is_allowed_capture", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileWizardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDescription()

        // For STAMP or IMAGE, only PHOTO (second) and UPLOAD (fourth) can show, each gated by its
        // flag. If both flags are false, no option is visible.
        if (chooseFor == SignatureType.STAMP || chooseFor == SignatureType.IMAGE) {
            binding.fourthItem.root.visibility = if (isAllowedUpload) View.VISIBLE else View.GONE
            binding.secondItem.root.visibility = if (isAllowedCapture) View.VISIBLE else View.GONE
            binding.firstItem.root.visibility = View.GONE
            binding.thirdItem.root.visibility = View.GONE
        } else {
            // The type option is only offered for this one delivery mode
            binding.thirdItem.root.visibility =
                if (ZSSDK.getInstance().zssdkRepository.getDeliveryMode() == "SignSDK.ZohoSign") View.VISIBLE else View.GONE
        }

        // Listeners are set on all four rows whatever their visibility. Rows marked GONE cannot be
        // tapped, so only visible rows report a choice.
        binding.firstItem.root.setOnClickListener {
            notifyChoice(SignatureInputMode.DRAW)
        }

        binding.thirdItem.root.setOnClickListener {
            notifyChoice(SignatureInputMode.TYPE)
        }

        binding.secondItem.root.setOnClickListener {
            notifyChoice(SignatureInputMode.PHOTO)
        }

        binding.fourthItem.root.setOnClickListener {
            notifyChoice(SignatureInputMode.UPLOAD)
        }
    }
}
