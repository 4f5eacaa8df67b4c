/*
 * Presents a bottom sheet asking the user to choose a tracking level. It has three buttons; each
 * one stores one TrackingState, marks consent as taken in the repository, and dismisses the sheet.
 */
package app.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.sign.ui2.ErrorBottomSheetFragment
import com.zoho.sign.sdk.extension.getThemeAttrValue
import com.zoho.sign.sdk.extension.highlightText
import com.zoho.sign.zohosign.ZSApplication
import app.ui.binding.ButtonsLayoutBinding
import app.resources2.ResIdsPrimary
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

class TrackingConsentBottomSheet : ErrorBottomSheetFragment() {
    private lateinit var binding: ButtonsLayoutBinding
    private val preferences = ZSApplication.getInstance().repository

    /**
     * Creates a new instance on each call and shows it under a fixed tag.
     */
    companion object Factory {
        fun show(fragmentManager: FragmentManager) {
            TrackingConsentBottomSheet().show(
                fragmentManager,
                "user_preference_bottom_sheet",
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ButtonsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With isCancelable false, back presses and outside taps do not close the sheet, so the
        // user has to pick one of the three buttons.
        isCancelable = false
        setupMessage()
    }

    /**
     * The message string is formatted with the highlight phrase inserted, and that same phrase is
     * passed to highlightText along with a theme attribute value.
     */
    private fun setupMessage() {
        binding.secondText.text = highlightText(
            getString(ResIdsPrimary.TRACKING_CONSENT_HIGHLIGHT),
            getString(ResIdsPrimary.TRACKING_CONSENT_MESSAGE, getString(ResIdsPrimary.TRACKING_CONSENT_HIGHLIGHT)),

            requireContext().getThemeAttrValue(),
        )
        setupButtons()
    }

    /**
     * firstButton enables usage and crash tracking without PII, thirdButton the same with PII, and
     * secondButton turns tracking off; consent is marked before dismissal in each case.
     */
    private fun setupButtons() {
        binding.firstButton.setOnClickListener {
            TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
            preferences.markTrackingConsentTaken()

            dismiss()
        }

        binding.thirdButton.setOnClickListener {
            TrackingManager.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
            preferences.markTrackingConsentTaken()
            dismiss()
        }

        binding.secondButton.setOnClickListener {
            TrackingManager.setTrackingState(TrackingState.NO_TRACKING)
            preferences.markTrackingConsentTaken()
            dismiss()
        }
    }
}
