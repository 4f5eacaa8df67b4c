/*
 * Hosts settings screens in two panes. On a fresh creation it places the profile settings list
 * through addLeftPane. Each public show method builds a tagged FragmentRequest and skips it if
 * that tag already exists. Otherwise it sets the divider for an open pane and adds the screen
 * through addRightPane. handleBackPress chooses between updating the panes, returning to the left
 * pane and passing the press to the activity.
 */
package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.credentials.ProfileFragment
import feedback.FeedbackFragment
import app.settings2.SettingsFragment as GeneralSettingsFragment
import organization.OrganizationListFragment
import app.settings.privacy.PolicyFragment
import app.settings.privacy.SecuritySettingsFragment
import app.resources2.ViewIds
import app.sheets.RecipientSettingsFragment
import app.sheets.SettingsFragment as SendingOptionsFragment
import app.sheets.SheetContainerFragment
import app.sign.ui2.TwoPaneFragment
import subscription.PlansFragment
import profile.ui.CredentialProfileFragment
import app.ui.binding.FragmentHostBinding
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.applyDividerTopMargin

class SettingsFragment: TwoPaneFragment(), PaneController {
    private var binding: FragmentHostBinding? = null

    /**
     * Empty body, so any message sent to this host, with or without an action button, is not
     * shown.
     */
    override fun showMessage(message: String, showActionButton: Boolean) {}

    /**
     * Container id of the secondaryFragment view; while the binding or that view is null,
     * orDefaultInteger supplies its default.
     */
    override val rightPaneId: Int get() = binding?.secondaryFragment?.id.orDefaultInteger()

    override val leftPaneId: Int get() = binding?.primaryFragment?.id.orDefaultInteger()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun showInitialSettings(savedInstanceState: Bundle?) {
        // Only a fresh creation adds the list; after recreation the fragment manager restores
        // existing child fragments, and adding again would stack a second copy.
        if (savedInstanceState == null) showSettingsList()
    }

    private fun showSettingsList() {
        // The list goes into the secondaryFragment container, and its fixed tag identifies it in
        // the child fragment manager.
        val request = FragmentRequest(ProfileFragment.create(), "fragment_settings_list")
        addLeftPane(request, binding?.secondaryFragment, ViewIds.hostSecondaryFragment)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the divider margin on each resume from whether a left pane is present,
        // keeping it in step with the panes.
        setRightDividerVisible(hasLeftPane())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInitialSettings(savedInstanceState)
    }

    fun showAccountSettings(){
        val request = FragmentRequest(SheetContainerFragment.newInstance(), "account_settings_fragment")
        // A matching tag means this screen is already present, so a repeated request returns
        // without moving the divider or adding a second copy.
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        // The last argument is true when hostPrimaryFragment already holds a fragment, telling
        // addRightPane whether that container is empty or occupied.
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showFeedback(){
        val request = FragmentRequest(FeedbackFragment.create(), "feedback_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showGeneralSettings(){
        val request = FragmentRequest(GeneralSettingsFragment.create(), "general_settings_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showOrgPortalSettings(){
        val request = FragmentRequest(OrganizationListFragment.create(), "org_portal_settings_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showPolicy(){
        val request = FragmentRequest(PolicyFragment.newPrivacyInstance(), "fragment_policy")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showTagProfile(){
        val request = FragmentRequest(CredentialProfileFragment.create(), "tag_profile_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showRecipientExperience(){
        val request = FragmentRequest(RecipientSettingsFragment.newInstance(), "recipient_experience_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        // Unlike most show methods, this call leaves out the occupied-container argument.
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true)
    }


    fun showSecurityAndPrivacy(){
        val request = FragmentRequest(SecuritySettingsFragment.newInstance(), "fragment_security_and_privacy")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showSendingOptions(){
        val request = FragmentRequest(SendingOptionsFragment.newInstance(), "sending_options_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true)
    }

    fun showSubscription(){
        val request = FragmentRequest(PlansFragment.newInstance(), "subscription_fragment")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    fun showTermsAndConditions(){
        val request = FragmentRequest(PolicyFragment.newTermsInstance(), "fragment_terms_and_condition")
        if (childFragmentManager.findFragmentByTag(request.tag) != null) return
        setRightDividerVisible(true)
        addRightPane(request, binding?.primaryFragment, ViewIds.hostPrimaryFragment,true, childFragmentManager.findFragmentById(ViewIds.hostPrimaryFragment)!=null)
    }

    /**
     * Sets the divider's top margin through applyDividerTopMargin for an open or closed right
     * pane; does nothing while binding is null.
     */
    private fun setRightDividerVisible(isRightPaneOpened: Boolean) {
        binding?.divider?.also {
            it.applyDividerTopMargin(requireContext(), isRightPaneOpened)
        }
    }

    /** Refreshes or pops the left pane and resets the divider once no left pane remains */
    private fun updateRightPane(refresh:Boolean) {
        // With no left pane there is nothing to refresh or pop, so the divider is also left
        // unchanged.
        if (!hasLeftPane()) return
        // refresh true calls refreshHostState and keeps the pane stack; false pops one left-pane
        // entry instead.
        if (refresh) {
            refreshHostState()
        }
        else {
            popLeftPane()
        }
        // Checked again after the change: with one left pane and refresh false, the pop leaves
        // none, so the divider returns to its closed-pane margin.
        if (!hasLeftPane()) {
            setRightDividerVisible(false)
        }
        return
    }

    /**
     * In dual-pane mode a right-pane back updates the panes and may forward the press, while other
     * backs return to the left pane; single-pane mode never forwards.
     */
    override fun handleBackPress(isRightPane: Boolean, refreshList: Boolean, isDualPane: Boolean) {
        if (isDualPane){
            if (isRightPane){
                updateRightPane(refreshList)
                // With fewer than two child fragments left, for example one after a pop, the press
                // goes to the activity's OnBackPressedDispatcher for the next handler.
                if (childFragmentManager.fragments.size<2) requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            returnToLeftPane()
            return
        }
        if (isRightPane){updateRightPane(refreshList); return}
        returnToLeftPane();
    }
}
