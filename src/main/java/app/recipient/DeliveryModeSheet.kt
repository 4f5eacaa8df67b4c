/*
 * Presents a bottom sheet of up to three delivery-mode rows and reports the row the user taps.
 * showSheet packs the current mode and the sending options into the fragment arguments as JSON.
 * Once the view exists, setupSheet parses them back into fields, sets the row icons, marks the
 * current mode, hides the modes the options do not allow and wires the clicks. Each click passes
 * its mode to the registered callback and then dismisses the sheet.
 */
package app.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.resources.DrawableRes
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.createCheckableDrawable
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.gson
import dialogs.BottomSheetFragment
import app.ui.binding.CredentialsListBinding

class DeliveryModeSheet : BottomSheetFragment() {

    private lateinit var binding: CredentialsListBinding
    /**
     * Set from outside through setOnModeSelected; when it is null, a tap only dismisses the sheet.
     */
    private var onModeSelected: ((DeliveryModeType) -> Unit)? = null
    /**
     * This field and deliveryMode are filled by readArguments from the JSON arguments and stay
     * null until then.
     */
    private var sendingOptions: DomainSendingOptions? = null
    private var deliveryMode: DeliveryModeType? = null

    private fun setupSheet() {
        // This must run first, because checkSelectedMode and showAvailableModes read the fields it
        // fills; without it they would see null, mark no row and hide all three.
        readArguments()
        setupLabels()
        checkSelectedMode(deliveryMode)
        showAvailableModes(sendingOptions)
        setClickListeners()
    }

    private fun readArguments() {
        // showSheet stores a null options object as JSON null, which Gson parses back to null
        // here.
        sendingOptions = gson.fromJson(
            requireArguments().getString("sending_options"),
            DomainSendingOptions::class.java
        )
        deliveryMode = gson.fromJson(
            requireArguments().getString("argument_delivery_mode"),
            DeliveryModeType::class.java
        )
    }

    private fun setClickListeners() {
        binding.firstCredential.rootLayout.setOnClickListener { onEmailClick(it) }
        binding.secondCredential.rootLayout.setOnClickListener { onEmailSmsClick(it) }
        binding.thirdCredential.rootLayout.setOnClickListener { onEmailWhatsAppClick(it) }
    }

    private fun onEmailClick(view: View) {
        onModeSelected?.invoke(DeliveryModeType.EMAIL)
        dismiss()
    }

    private fun onEmailSmsClick(view: View) {
        onModeSelected?.invoke(DeliveryModeType.EMAIL_SMS)
        dismiss()
    }

    private fun onEmailWhatsAppClick(view: View) {
        onModeSelected?.invoke(DeliveryModeType.EMAIL_WHATSAPP)
        dismiss()
    }

    private fun setupLabels() {
        binding.firstCredential.setIcon(createCheckableDrawable(requireContext(), DrawableRes.viewOrEmailIcon))
        binding.secondCredential.setIcon(createCheckableDrawable(requireContext(), DrawableRes.emailSmsIcon))
        binding.thirdCredential.setIcon(createCheckableDrawable(requireContext(), DrawableRes.emailWhatsAppIcon))
    }

    private fun showAvailableModes(sendingOptions: DomainSendingOptions?) {
        // A row is shown only when its flag is exactly true, so a null options object hides every
        // row. For example, email true, emailSms false and emailWhatsApp null shows only the first
        // row.
        binding.firstCredential.rootLayout.visibility =
            if (sendingOptions?.email == true) View.VISIBLE else GONE_VISIBILITY
        binding.secondCredential.rootLayout.visibility =
            if (sendingOptions?.emailSms == true)
                View.VISIBLE else GONE_VISIBILITY
        binding.thirdCredential.rootLayout.visibility =
            if (sendingOptions?.emailWhatsApp == true)
                View.VISIBLE else GONE_VISIBILITY
    }

    private fun checkSelectedMode(deliveryMode: DeliveryModeType?) {
        // At most one row gets its thumbnail, the one equal to the mode; a null mode marks none.
        binding.firstCredential.setThumbnailVisible(
            deliveryMode == DeliveryModeType.EMAIL
        )
        binding.secondCredential.setThumbnailVisible(
            deliveryMode == DeliveryModeType.EMAIL_SMS
        )
        binding.thirdCredential.setThumbnailVisible(
            deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
        )
    }

    /**
     * The callback is not stored in the arguments, so it exists only on this instance.
     */
    fun setOnModeSelected(callback: ((DeliveryModeType) -> Unit)?) {
        onModeSelected = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CredentialsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        fun showSheet(
            fragmentManager: FragmentManager,
            deliveryMode: DeliveryModeType,
            sendingOptions: DomainSendingOptions?
        ) {
            val tag = "delivery_link_via_bottom_sheet"
            // If a sheet with this tag is already attached, no second one is created, so repeated
            // calls open a single sheet.
            val existing = fragmentManager.findFragmentByTag(tag)
            if (existing != null) return
            DeliveryModeSheet().apply {
                arguments = Bundle().apply {
                    putString("argument_delivery_mode", gson.toJson(deliveryMode))
                    putString("sending_options", gson.toJson(sendingOptions))
                }
            }.show(fragmentManager, tag)
        }
    }
}
