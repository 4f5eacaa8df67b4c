/*
 * Shows the paid subscription tiers that billing reports, lets the user choose a tier and a yearly
 * or monthly price, and starts the purchase. Screen updates are driven by network states. A
 * successful connection makes updatePlanButtons check a tier button, and when the checked button
 * changes, the toggle listener resets the annual flag and calls refreshPlans. refreshPlans
 * rebuilds the feature list, the price cards and the footer. Clicking a price card only changes
 * which card is highlighted. startPurchase reads that highlight to pick the yearly or monthly
 * product. While the fragment is resumed, system back is routed through onRefreshRequested to the
 * parent pane controller.
 */
package subscription

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.billing.BillingManager
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources2.ArrayRes
import app.resources2.DimenRes
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.SubscriptionPlanBinding
import billing.BillingViewModel
import com.android.billingclient.api.ProductDetails
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.isFailed
import com.zoho.sign.zohosign.util.isLoading
import com.zoho.sign.zohosign.util.isSuccess
import com.zoho.sign.zohosign.util.setMargins
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import kotlin.math.floor

class PlansFragment : ZSBaseFragment() {

    /**
     * Gives each tier a string resource for the features heading and a string-array resource of
     * feature lines, both read by renderFeatures.
     */
    private enum class PlanType(
        val featuresPrefix: Int,
        val featuresList: Int
    ) {
        PROFESSIONAL(ResIdsPrimary.professionalFeaturesTitle, ArrayRes.professionalFeatures),
        STANDARD(ResIdsPrimary.standardFeaturesTitle, ArrayRes.standardFeatures),
        FREE(ResIdsPrimary.freeFeaturesTitle, ArrayRes.freeFeatures),
    }

    /**
     * Set in onCreate only when the parent is a SettingsFragment or DualPaneDocumentsFragment; for
     * any other parent it stays null, and refresh then reaches no controller.
     */
    private var parentListener: PaneController? = null
    private lateinit var binding: SubscriptionPlanBinding

    /**
     * Created enabled, so while it is registered it takes every system back press, including the
     * ones goBack dispatches.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    private val viewModel: BillingViewModel by viewModels()

    /**
     * Says which price card to highlight. It defaults to yearly, is restored from saved state, and
     * is overwritten by syncAnnualSelection on every tier change.
     */
    private var isAnnualSelected = true

    /**
     * Shared by both price cards. A click on priceView (the yearly card) sets the flag true, and a
     * click on any other view (the monthly card) sets it false.
     */
    private val planClickListener = View.OnClickListener {
        isAnnualSelected = binding.priceView.id == it.id
        updateUpgradeVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        attachParentListener(parentFragment)
        super.onCreate(savedInstanceState)
        // With no saved state, the yearly default stays.
        savedInstanceState?.let {
            isAnnualSelected = it.getBoolean(KEY_ANNUAL_PRICE_SELECTED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubscriptionPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        // Removing first keeps repeated resumes from registering the callback more than once. The
        // lifecycle owner also unregisters it when the fragment is destroyed.
        backPressCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the highlight the yearly card is currently showing, which is the same value
        // startPurchase reads, rather than the flag.
        outState.putBoolean(KEY_ANNUAL_PRICE_SELECTED, binding.priceView.isHighLighted)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            navigationIcon = if (dialogHelper.isTabletLandscape()) null
            else AppCompatResources.getDrawable(requireContext(), DrawableRes.navigationBack)
            setNavigationOnClickListener(::onNavigationClick)
        }
        binding.continueButton.setOnClickListener(::onRestoreClick)
        binding.toggleGroup.addOnButtonCheckedListener(::onPlanToggled)
        binding.priceView.setOnClickListener(planClickListener)
        binding.secondaryPriceView.setOnClickListener(planClickListener)
        binding.footerButton.setOnClickListener(::onUpgradeButtonClick)
        // Observers are bound to viewLifecycleOwner, so they stop with this view and are attached
        // again with the next binding.
        observeNetworkState()
    }

    private fun onNavigationClick(view: View) = goBack()

    private fun onRestoreClick(view: View) = viewModel.restorePurchases()

    /**
     * Detaches the back callback before calling the parent, so later back presses are no longer
     * caught here and go to the rest of the dispatcher.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressCallback.remove()
        parentListener?.handleBackPress(true)
    }

    /**
     * Only these two parent types are cast to PaneController. Any other parent, or none, yields
     * null, and the also block stores the result either way.
     */
    private fun attachParentListener(fragment: Fragment?) = when (fragment) {
        is SettingsFragment -> fragment as PaneController
        is DualPaneDocumentsFragment -> fragment as PaneController
        else -> null
    }.also {
        parentListener = it
    }

    /**
     * The dispatched press reaches backPressCallback while it is registered, so leaving the screen
     * goes through onRefreshRequested.
     */
    private fun goBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun onPlanToggled(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // The annual flag is reset from the new tier's yearly availability before the refresh, so
        // a previous card choice does not carry over to another tier.
        syncAnnualSelection()
        refreshPlans()
    }

    private fun onUpgradeButtonClick(view: View) = startPurchase()

    /**
     * secondaryButton maps to professional and primaryButton to standard. With no checked button
     * (checkedButtonId is View.NO_ID) or any other id, the result is FREE.
     */
    private fun resolveCheckedPlan(group: MaterialButtonToggleGroup) = when (group.checkedButtonId) {
        binding.secondaryButton.id -> PlanType.PROFESSIONAL
        binding.primaryButton.id -> PlanType.STANDARD
        else -> PlanType.FREE
    }

    private fun updatePlanButtons() {
        // Each tier button is shown only if billing offers that tier.
        binding.primaryButton.isVisible = viewModel.billingManager.hasStandardPlan()
        binding.secondaryButton.isVisible = viewModel.billingManager.hasProPlan()
        // Standard is checked when both tiers exist. With neither tier, nothing is checked and
        // every reader of resolveCheckedPlan sees FREE.
        when {
            viewModel.billingManager.hasStandardPlan() -> binding.toggleGroup.check(binding.primaryButton.id)
            viewModel.billingManager.hasProPlan() -> binding.toggleGroup.check(binding.secondaryButton.id)
        }
        // When only one tier is offered, its button cannot be clicked, so it stays checked.
        binding.primaryButton.isClickable =
            viewModel.billingManager.hasStandardPlan() && viewModel.billingManager.hasProPlan()
        binding.secondaryButton.isClickable =
            viewModel.billingManager.hasStandardPlan() && viewModel.billingManager.hasProPlan()
    }

    /**
     * Combines the checked tier with the yearly card's highlight. For example, standard with
     * priceView highlighted gives STANDARD_YEARLY, and without the highlight it gives
     * STANDARD_MONTHLY. FREE maps to null, and no purchase starts.
     */
    private fun startPurchase() {
        resolveCheckedPlan(binding.toggleGroup).let { plan ->
            when {
                plan == PlanType.STANDARD -> {
                    if (binding.priceView.isHighLighted) BillingManager.Plan.STANDARD_YEARLY
                    else BillingManager.Plan.STANDARD_MONTHLY
                }

                plan == PlanType.PROFESSIONAL -> {
                    if (binding.priceView.isHighLighted) BillingManager.Plan.PROFESSIONAL_YEARLY
                    else BillingManager.Plan.PROFESSIONAL_MONTHLY
                }

                else -> null
            }
        }?.let {
            viewModel.startPurchase(requireActivity(), it)
        }
    }

    /**
     * Rebuilds the list on every call: it clears featuresLayout, then adds one text view with a
     * leading check icon for each array entry.
     */
    private fun renderFeatures() {
        binding.subtitleText.setText(resolveCheckedPlan(binding.toggleGroup).featuresPrefix)
        binding.featuresLayout.removeAllViews()
        resources.getStringArray(resolveCheckedPlan(binding.toggleGroup).featuresList)
            .forEach {
                val view = MaterialTextView(requireContext()).apply {
                    text = it
                    setTextColor(dialogHelper.getColor(ColorRes.featureText, requireContext()))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableRes.featureCheck, 0, 0, 0
                    )
                    compoundDrawablePadding =
                        this@PlansFragment.resources.getDimension(DimenRes.featureIconPadding).toInt()
                }
                binding.featuresLayout.addView(view.rootView)
                // Every child is re-laid out after each add, not only the new one. A basis of 0.48
                // of the row, with the start margin from FEATURE_SPACING, lets two features sit
                // side by side.
                binding.featuresLayout.children.forEach { child ->
                    (child.layoutParams as FlexboxLayout.LayoutParams).apply {
                        flexBasisPercent = 0.48f
                        child.setMargins(
                            dpToPixels(FEATURE_SPACING).toInt(),
                            null,
                            null,
                            null
                        )
                        child.layoutParams = this
                    }
                }
            }
    }

    private fun syncAnnualSelection() {
        isAnnualSelected = when (resolveCheckedPlan(binding.toggleGroup)) {
            PlanType.STANDARD -> viewModel.billingManager.hasStandardYearly()
            PlanType.PROFESSIONAL -> viewModel.billingManager.hasProYearly()
            PlanType.FREE -> false
        }
    }

    /**
     * Reads availability and products for the checked tier, sizes both cards, then fills or hides
     * each one. For FREE the flags stay false and the products stay null, so both cards are
     * hidden.
     */
    private fun updatePriceViews() {
        var hasMonthly = false
        var monthlyProduct: ProductDetails? = null
        var hasYearly = false
        var yearlyProduct: ProductDetails? = null
        when (resolveCheckedPlan(binding.toggleGroup)) {
            PlanType.STANDARD -> {
                hasMonthly = viewModel.billingManager.hasStandardMonthly()
                monthlyProduct = viewModel.billingManager.getStandardMonthlyProduct()
                hasYearly = viewModel.billingManager.hasStandardYearly()
                yearlyProduct = viewModel.billingManager.getStandardYearlyProduct()
            }

            PlanType.PROFESSIONAL -> {
                hasMonthly = viewModel.billingManager.hasProMonthly()
                monthlyProduct = viewModel.billingManager.getProMonthlyProduct()
                hasYearly = viewModel.billingManager.hasProYearly()
                yearlyProduct = viewModel.billingManager.getProYearlyProduct()
            }

            PlanType.FREE -> {}
        }
        // Both cards share a row, at 0.48 each and spread apart, only when both prices exist and
        // neither card needs full width. Otherwise each card gets a basis of 0.75 and the row is
        // centered.
        val flexBasisPercent = when {
            !binding.priceView.needsFullWidth() && !binding.secondaryPriceView.needsFullWidth() && hasMonthly && hasYearly -> {
                binding.badgesLayout.justifyContent = JustifyContent.SPACE_BETWEEN
                0.48f
            }

            else -> {
                binding.badgesLayout.justifyContent = JustifyContent.CENTER
                0.75f
            }
        }
        binding.priceView.apply {
            (layoutParams as FlexboxLayout.LayoutParams).apply {
                this.flexBasisPercent = flexBasisPercent
            }
            layoutParams = layoutParams
        }
        binding.secondaryPriceView.apply {
            (layoutParams as FlexboxLayout.LayoutParams).apply {
                this.flexBasisPercent = flexBasisPercent
            }
            layoutParams = layoutParams
        }
        // secondaryPriceView is the monthly card. Its price comes from the first pricing phase of
        // the first offer.
        if (hasMonthly && monthlyProduct != null) {
            binding.secondaryPriceView.apply {
                isVisible = true
                setPrice(
                    price = monthlyProduct.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice,
                )
                setInterval(getString(ResIdsPrimary.monthlyInterval))
                setSplitUp(getString(ResIdsPrimary.monthlySplitUp))
            }
        } else {
            binding.secondaryPriceView.isGone = true
        }
        // priceView is the yearly card, priced from the same first phase of the first offer.
        if (hasYearly && yearlyProduct != null) {
            binding.priceView.apply {
                isVisible = true
                setPrice(
                    price = yearlyProduct.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice,
                )
                setInterval(getString(ResIdsPrimary.annualInterval))
                setSplitUp(getString(ResIdsPrimary.annualSplitUp))
                if (hasMonthly) {
                    val monthlyMicros =
                        monthlyProduct!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                    val yearlyMicros =
                        yearlyProduct.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                    // The discount is the percent saved by paying yearly instead of twelve monthly
                    // payments, rounded down. For example, 10,000,000 micros a month makes
                    // 120,000,000 a year. A yearly price of 100,000,000 saves 20,000,000, which is
                    // 16.67 percent and shows as 16.
                    val discount =
                        floor(((monthlyMicros * 12) - yearlyMicros).toDouble() / (monthlyMicros * 12) * 100).toInt()
                    setDiscount(discount)
                } else {
                    // With no monthly price to compare against, the discount shown is zero.
                    setDiscount(0)
                }
            }
        } else {
            binding.priceView.isGone = true
        }
    }

    // region NETWORK STATE
    private fun onNetworkStateChanged(state: ZSNetworkState) {
        // The progress bar follows loading, while the restore button and the plan group are
        // enabled or shown only on success.
        binding.progressIndicator.isVisible = state.isLoading
        binding.continueButton.isEnabled = state.isSuccess
        binding.group.isVisible = state.isSuccess
        when {
            // Only success fills in the tiers; the rest of the screen follows from the toggle
            // listener that the check fires.
            state.isSuccess -> updatePlanButtons()
            state.isFailed -> state.zsFailureException.let {
                // A connection failure offers Retry, which calls connectBilling again, or Back,
                // which leaves through goBack.
                handleFailureResponse(
                    zsFailureException = it,
                    positiveButtonText = "Retry",
                    onPositiveButtonClickListener = {
                        onRetry()
                    },
                    negativeButtonText = "Back",
                    onNegativeButtonClickListener = {
                        onCancel()
                    },
                    fragmentManager = childFragmentManager
                )
            }
        }
    }

    private fun onRetry() {
        viewModel.connectBilling()
    }

    private fun onCancel() {
        goBack()
    }
    // endregion

    // region PURCHASE STATE
    private fun onPurchaseStateChanged(state: ZSNetworkState) {
        // States from errorState track a purchase. Loading shows a progress dialog. Success
        // replaces it with a confirmation dialog, where both the button and cancelling leave the
        // screen. Failure replaces it with the shared failure handling.
        when {
            state.isLoading -> dialogHelper.showProgressDialog(
                loadingMessage = getString(ResIdsPrimary.purchaseInProgress),
                fragmentManager = childFragmentManager
            )

            state.isSuccess -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(ResIdsPrimary.purchaseSuccessTitle)
                    .setMessage(ResIdsPrimary.purchaseSuccessMessage)
                    .setPositiveButton(ResIdsPrimary.positiveButton, ::onDialogRetry)
                    .setOnCancelListener(::onDialogCancel)
                    .show()
            }

            state.isFailed -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)
                state.zsFailureException.let {
                    handleFailureResponse(
                        zsFailureException = it,
                        fragmentManager = childFragmentManager
                    )
                }
            }
        }
    }

    /**
     * The success dialog's positive button goes back, the same as cancelling the dialog.
     */
    private fun onDialogRetry(dialog: DialogInterface, which: Int) {
        goBack()
    }

    private fun onDialogCancel(dialogInterface: DialogInterface) {
        goBack()
    }
    // endregion

    // region UPDATE VIEW
    private fun refreshPlans() = renderFeatures().also {
        // Runs after renderFeatures so the cards are filled and shown before the highlight and
        // footer text are set from them.
        updatePriceViews()
        updateUpgradeVisibility()
    }

    /**
     * For FREE, the title and the upgrade button are hidden. For a paid tier, isAnnualSelected
     * highlights exactly one card, and the footer text is then taken from that highlight.
     */
    private fun updateUpgradeVisibility() {
        when (resolveCheckedPlan(binding.toggleGroup)) {
            PlanType.FREE -> {
                binding.titleText.isGone = true
                binding.footerButton.isGone = true
            }

            else -> {
                binding.titleText.isVisible = true
                binding.footerButton.isVisible = true
                binding.priceView.setHighLighted(isAnnualSelected)
                binding.secondaryPriceView.setHighLighted(!isAnnualSelected)
                updateToggleText()
            }
        }
    }

    /**
     * Chooses the upgrade label from the yearly card's highlight, and shows the per-month title
     * only when yearly is highlighted.
     */
    private fun updateToggleText() = binding.footerButton.setText(
        when {
            binding.priceView.isHighLighted -> {
                updateSplitUpText(true)
                ResIdsPrimary.upgradeAnnual
            }

            else -> {
                updateSplitUpText(false)
                ResIdsPrimary.upgradeMonthly
            }
        }
    )

    /**
     * Shows the yearly price spread over twelve months. Dividing priceAmountMicros by 12,000,000
     * turns micros into currency units and divides by 12. For example, 119,990,000 micros gives
     * 9.9991..., which is floored to 9.99 and prefixed with the currency symbol, such as $ 9.99
     * for USD in a US locale.
     */
    private fun updateSplitUpText(shouldShow: Boolean) {
        binding.titleText.isVisible = shouldShow
        if (shouldShow) {
            val priceDetails =
                when (resolveCheckedPlan(binding.toggleGroup)) {
                    PlanType.STANDARD -> {
                        viewModel.billingManager.getStandardYearlyProduct()!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                    }

                    PlanType.PROFESSIONAL -> {
                        viewModel.billingManager.getProYearlyProduct()!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
                    }

                    PlanType.FREE -> null
                }
            priceDetails?.let {
                val monthlyPrice = (it.priceAmountMicros.toDouble() / 12000000)
                binding.titleText.text = getString(
                    ResIdsPrimary.annualMonthlySplitUp,
                    Currency.getInstance(it.priceCurrencyCode).symbol + " " + BigDecimal(
                        monthlyPrice
                    ).setScale(2, RoundingMode.FLOOR)
                )
            }
        }
    }

    private fun observeNetworkState() {
        // networkState drives the billing connection screen, while errorState is read as purchase
        // progress by onPurchaseStateChanged.
        viewModel.networkState.observe(viewLifecycleOwner, ::onNetworkStateChanged)
        viewModel.errorState.observe(viewLifecycleOwner, ::onPurchaseStateChanged)
    }
    // endregion

    companion object {

        fun newInstance() = PlansFragment()

        /**
         * Start margin in dp between feature items, converted to pixels with dpToPixels.
         */
        private const val FEATURE_SPACING = 8

        /**
         * Bundle key under which the yearly card's highlight survives recreation.
         */
        private const val KEY_ANNUAL_PRICE_SELECTED = "is_annual_price_selected"
    }

}
