/*
 * Header fragment shown inside a SettingsFragment: two labels forward to the parent's
 * sending-options and recipient-experience screens, and back navigation is handed to the parent's
 * PaneController. While the fragment is resumed, a back callback is registered on the activity. A
 * back press, from the system or from the toolbar icon, runs onRefreshRequested. That method
 * removes the callback and asks the host to handle back for the right pane. When the parent is not
 * a SettingsFragment, sheetHost stays null, so back only removes the callback.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.res.R
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.HeaderBinding

/**
 * Sheet Container for customization and more actions fragment
 */
class SheetContainerFragment : ZSBaseFragment() {

    private lateinit var binding: HeaderBinding

    /**
     * Set only by attachSheetHost; stays null for any other kind of parent.
     */
    private var sheetHost : PaneController? = null
    /**
     * Created enabled, so it intercepts back from the moment it is added in onResume until it is
     * removed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            //Handling back action for bottom sheet
            onRefreshRequested()
        }
    }

    companion object {
        fun newInstance() = SheetContainerFragment()
    }

    private fun attachSheetHost(fragment: Fragment?) {
        if(fragment is SettingsFragment){
            sheetHost = fragment as PaneController
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves the host from parentFragment before the base onCreate runs.
        attachSheetHost(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.apply {
                // In tablet landscape the toolbar gets no navigation icon; otherwise it shows the
                // right-arrow drawable.
                val drawable = if (dialogHelper.isTabletLandscape())
                    null else AppCompatResources.getDrawable(requireContext(), R.drawable.svg_18_24_arrow_right)
                setNavigationIcon(drawable)
                setNavigationOnClickListener(::onNavigationClick)
            }
            label3.setOnClickListener(::onPrimaryButtonClick)
            label2.setOnClickListener(::onSecondaryButtonClick)
        }
    }

    /**
     * Goes through the activity dispatcher, so the registered backCallback handles this click
     * exactly like a system back press.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPrimaryButtonClick(view: View) {
        (parentFragment as? SettingsFragment)?.showSendingOptions()
    }

    private fun onSecondaryButtonClick(view: View) {
        (parentFragment as? SettingsFragment)?.showRecipientExperience()
    }


    /**
     * Stops intercepting back once the view is gone, even though the fragment itself may still be
     * alive.
     */
    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    /**
     * Re-added on every resume because onRefreshRequested removes it; binding it to this
     * fragment's lifecycle also limits it to when the fragment is started.
     */
    override fun onResume() {
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backCallback)
        super.onResume()
    }

    /**
     * Removing the callback first lets the next back press reach other handlers while the host
     * closes the right pane.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        //Back action handling on bottom sheet
        backCallback.remove()
        sheetHost?.apply {
            handleBackPress(isRightPane = true)
        }
    }
}
