/*
 * Presents a bottom sheet of recipient actions, marks the current one and passes the tapped action
 * to a callback before dismissing. showSheet puts the current action as JSON and a
 * manage-recipients flag into the arguments. onCreate reads them back, keeping the action in a
 * field and the flag in CurrentUserViewModel.initialized. After inflation, setupViews starts
 * observing the user, sets icons, marks the current action and wires clicks. Each user emission
 * that carries features then recomputes row visibility from the feature flags and the stored flag
 * together.
 */
package app.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.creator.viewmodel.CurrentUserViewModel
import app.resources.DrawableRes
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.createCheckableDrawable
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.util.GsonUtil
import dialogs.BottomSheetFragment
import ui.binding.ListItemBaseBinding

class RecipientActionSheet : BottomSheetFragment() {

    private lateinit var binding: ListItemBaseBinding
    /**
     * Set in onCreate, which runs before onViewCreated, so selectCurrentAction can read it.
     */
    private lateinit var selectedActionType: RecipientActionType
    /**
     * Held only in this field, not in the arguments; when it is null, a tap just dismisses the
     * sheet.
     */
    private var onActionSelected: ((RecipientActionType) -> Unit)? = null
    /**
     * Fragment-scoped view model that, besides the user data, carries the manage-recipients flag
     * written in onCreate.
     */
    private val viewModel: CurrentUserViewModel by viewModels()


    private fun observeFeatures() {
        // Row visibility waits for the user data; until an emission arrives, each row keeps the
        // visibility set in its layout.
        viewModel.userLiveData.observe(this) { user ->
            onUserLoaded(user)
        }
    }

    private fun onUserLoaded(user: DomainUser) {
        // A user with null features leaves every row as it is.
        user.features?.let { applyFeatureVisibility(it) }
    }


    private fun setupViews() {
        observeFeatures()
        setupLabels()
        selectCurrentAction()
        setClickListeners()
    }

    private fun applyFeatureVisibility(features: DomainFeatures) {
        // The approver row is the only one that ignores the manage-recipients flag. The in-person,
        // witness and manage rows need both their feature and a false flag, and the view row needs
        // only a false flag. The sign row is never changed here. For example, approver true,
        // inPersonSigning true and a true flag show the approver row and hide the in-person and
        // view rows.
        binding.primaryButton.rootLayout.visibility =
            if (features.approver) View.VISIBLE else View.GONE
        binding.secondaryButton.rootLayout.visibility =
            if (features.inPersonSigning && !viewModel.initialized)
                View.VISIBLE else View.GONE
        binding.sixthButton.rootLayout.visibility =
            if (features.witnessSigning && !viewModel.initialized)
                View.VISIBLE else View.GONE
        binding.thirdButton.rootLayout.visibility =
            if (features.managesRecipients && !viewModel.initialized)
                View.VISIBLE else View.GONE
        binding.fourthButton.rootLayout.visibility =
            if (!viewModel.initialized) View.VISIBLE else View.GONE
    }

    /**
     * All six click handlers go through this method, so every row reports its action and closes
     * the sheet the same way.
     */
    private fun selectAction(recipientActionType: RecipientActionType) {
        onActionSelected?.invoke(recipientActionType)
        dismiss()
    }

    private fun setClickListeners() {
        binding.fifthButton.rootLayout.setOnClickListener { onSignClick(it) }
        binding.fourthButton.rootLayout.setOnClickListener { onViewClick(it) }
        binding.secondaryButton.rootLayout.setOnClickListener { onInPersonSignClick(it) }
        binding.primaryButton.rootLayout.setOnClickListener { onApproverClick(it) }
        binding.sixthButton.rootLayout.setOnClickListener { onWitnessSignClick(it) }
        binding.thirdButton.rootLayout.setOnClickListener { onManageClick(it) }
    }

    private fun onApproverClick(view: View) {
        selectAction(RecipientActionType.APPROVER)
    }

    private fun onWitnessSignClick(view: View) {
        selectAction(RecipientActionType.WITNESSSIGN)
    }

    private fun onManageClick(view: View) {
        selectAction(RecipientActionType.MANAGE)
    }

    private fun onSignClick(view: View) {
        selectAction(RecipientActionType.SIGN)
    }

    private fun onViewClick(view: View) {
        selectAction(RecipientActionType.VIEW)
    }

    private fun onInPersonSignClick(view: View) {
        selectAction(RecipientActionType.INPERSONSIGN)
    }

    private fun setupLabels() {
        binding.fifthButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.signIcon)
        )
        binding.secondaryButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.inPersonSignIcon)
        )
        binding.fourthButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.viewOrEmailIcon)
        )
        binding.primaryButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.approverIcon)
        )
        binding.sixthButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.witnessSignIcon)
        )
        binding.thirdButton.setIcon(
            createCheckableDrawable(requireContext(), DrawableRes.manageIcon)
        )
    }

    private fun selectCurrentAction() {
        // Only the row that matches the stored action gets its thumbnail; any other action value
        // falls to else and marks no row.
        when (selectedActionType) {
            RecipientActionType.SIGN -> binding.fifthButton.setThumbnailVisible(true)

            RecipientActionType.VIEW -> binding.fourthButton.setThumbnailVisible(true)

            RecipientActionType.INPERSONSIGN -> binding.secondaryButton.setThumbnailVisible(true)

            RecipientActionType.APPROVER -> binding.primaryButton.setThumbnailVisible(true)

            RecipientActionType.WITNESSSIGN -> binding.sixthButton.setThumbnailVisible(true)

            RecipientActionType.MANAGE -> binding.thirdButton.setThumbnailVisible(true)

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().also { bundle ->
            selectedActionType = GsonUtil.gson.fromJson(
                bundle.getString("argument_action_type"),
                RecipientActionType::class.java
            )
            // getBoolean yields false when the key is absent, which leaves the flag-gated rows
            // eligible for display.
            viewModel.initialized = bundle.getBoolean("is_manage_recipients")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListItemBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setOnActionSelected(callback: ((RecipientActionType) -> Unit)?) {
        onActionSelected = callback
    }

    companion object {
        fun showSheet(
            fragmentManager: FragmentManager,
            recipientActionType: RecipientActionType,
            isForManageRecipients: Boolean
        ) {
            val tag = "recipient_action_bottom_sheet"
            // A sheet already attached under this tag blocks a second one from being created.
            val existing = fragmentManager.findFragmentByTag(tag)
            if (existing != null) return
            RecipientActionSheet().apply {
                arguments = Bundle().apply {
                    putString(
                        "argument_action_type",
                        GsonUtil.gson.toJson(recipientActionType)
                    )
                    putBoolean(
                        "is_manage_recipients",
                        isForManageRecipients
                    )
                }
            }.show(fragmentManager, tag)
        }
    }
}
