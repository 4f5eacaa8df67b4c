/*
 * Renders the settings profile screen. It inflates a view binding, wires each row to a handler,
 * and observes five LiveData streams from ProfileViewModel. These fill in the user header, license
 * info, account badge, a horizontal tweet carousel and a progress dialog. Most row handlers only
 * call a matching method on the parent SettingsFragment, so they do nothing when this fragment is
 * hosted elsewhere. Sign-out, leave, add, switch and per-account sign-out go through confirmation
 * dialogs or the accounts helper, and switches and new sign-ins restart LauncherScreenActivity on
 * a cleared task. The accounts bottom sheet reports back through AccountListener after onCreate
 * has registered the child attach listener.
 */
package app.credentials

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.BadgeDrawable
import analytics.EventDispatcher
import app.account.AccountListener
import app.account.MultiAccountBottomSheetFragment
import app.docs.host.SettingsFragment
import app.resources.DimenRes
import app.resources.TextIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.res.StyleIds
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.CardItemBinding4
import app.ui.binding.DetailBinding2
import ui.ProfileViewModel
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.accounts.zohoaccounts.SignInCallback
import com.zoho.accounts.zohoaccounts.ProfileDrawables
import coil.ImageLoader
import coil.request.ImageRequest
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.queryActivities
import com.zoho.sign.sdk.extension.setupBadge
import com.zoho.sign.sdk.extension.setupBadgeSingle
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainTweet
import com.zoho.sign.zohosign.util.AppRatingHelper
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.zohosign.util.ZSEvents
import photo.PhotoError
import photo.PhotoLoader
import app.screen.LinearSpacingDecoration
import redirection.RedirectionDialogFragment

class ProfileFragment : ZSBaseFragment(), AccountListener {
    companion object {
        fun create() = ProfileFragment()
    }

    /**
     * Assigned in onCreateView; because it is lateinit, any handler or observer that reads it
     * before then throws.
     */
    private lateinit var binding: DetailBinding2

    /**
     * Holds the account count shown on the toolbar badge, and is reused for both the multi-account
     * and single-account badge layouts.
     */
    private var badgeDrawable: BadgeDrawable? = null

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Created lazily on first access from setupTweetList, so the same adapter and click callback
     * are attached again to each new RecyclerView while this fragment instance lives.
     */
    private val tweetAdapter: TweetAdapter by lazy { createTweetAdapter() }

    private fun createTweetAdapter() = TweetAdapter(onClickListener = this::onTweetClicked)

    private fun onFeedbackRowClick(view: View) {
        (parentFragment as? SettingsFragment)?.showFeedback()
    }

    private fun onMyAccountClick(view: View) {
        (parentFragment as? SettingsFragment)?.showAccountSettings()
    }

    private fun onGeneralSettingsClick(view: View) {
        (parentFragment as? SettingsFragment)?.showGeneralSettings()
    }

    /**
     * Only the policy and terms rows check connectivity first; when offline they show the default
     * toast instead of navigating.
     */
    private fun onPrivacyPolicyClick(view: View) {
        if (isNetworkConnected()) {

            (parentFragment as? SettingsFragment)?.showPolicy()
        } else {
            showDefaultToast(requireContext())
        }
    }

    private fun onTermsClick(view: View) {
        if (isNetworkConnected()) {
            (parentFragment as? SettingsFragment)?.showTermsAndConditions()
        }else {
            showDefaultToast(requireContext())
        }
    }

    /**
     * Sets the licenses activity's title before starting it, so the title applies to this launch.
     */
    private fun openLicenses(view: View) {
        val libraryTitle = getString(StringIds.oss_licenses_title)
        OssLicensesMenuActivity.setActivityTitle(libraryTitle)
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    /**
     * Shows one of two messages depending on dialogHelper.isEnabled(); this row performs no
     * navigation or account change.
     */
    private fun onDeleteAccountClick(view: View) {
        if (dialogHelper.isEnabled()) {
            showToast(
                requireContext(),
                getString(StringIds.enabled_message)
            )
        } else {

            showToast(
                requireContext(),
                getString(StringIds.disabled_message)
            )
        }
    }

    /**
     * A single tap tracks the event, opens the store listing, and also asks AppRatingHelper for a
     * rating prompt.
     */
    private fun onRateUsClick(view: View) {
        EventDispatcher.track(ZSEvents.Settings.RateUs)

        openPlayStore()
        AppRatingHelper.requestAppRating(requireActivity())
    }

    /**
     * The confirmation is non-cancelable, so the user must pick a button; only a positive click
     * reaches callLogoutTask for the current account.
     */
    private fun onSignOutClick(view: View) {
        if (isNetworkConnected()) {
            AlertDialogHelper.showDialogWithCallback(
                getString(StringIds.dialog_title),
                getString(TextIds.sign_out_message),
                isCancelable = false,
                fragmentManager = childFragmentManager,
                callback = ::onSignOutConfirmed
            )
        } else {
            showDefaultToast(requireContext())
        }
    }

    /**
     * Runs after either button is pressed; only a positive click signs out, and connectivity is
     * not checked again at that point.
     */
    private fun onSignOutConfirmed(dialogListener: DialogListener) {
        if (dialogListener.isPositiveClicked) {
            callLogoutTask()
        }
    }

    /**
     * Shows a redirection dialog for the URL held in the redirect_url string resource, with no
     * connectivity check.
     */
    private fun onSupportClick(view: View) {
        RedirectionDialogFragment.show(getString(TextIds.redirect_url), childFragmentManager)
    }

    /**
     * Follows the same steps as sign-out, but its positive click calls logout() instead of
     * callLogoutTask().
     */
    private fun onLeaveClick(view: View) {
        if (isNetworkConnected()) {

            AlertDialogHelper.showDialogWithCallback(
                getString(StringIds.dialog_title),
                getString(StringIds.leave_confirmation_message),
                isCancelable = false,
                fragmentManager = childFragmentManager,
                callback = ::onLeaveConfirmed
            )
        }

        else {
            showDefaultToast(requireContext())
        }
    }

    private fun onLeaveConfirmed(dialogListener: DialogListener) {
        if (dialogListener.isPositiveClicked) {
            logout()
        }

    }

    private fun onAccountsBadgeClick(view: View) {
        showAccountsSheet()
    }

    private fun onProfileClick(view: View) {
        (parentFragment as? SettingsFragment)?.showTagProfile()
    }

    private fun onOrgPortalSettingsClick(view: View) {
        (parentFragment as? SettingsFragment)?.showOrgPortalSettings()
    }

    private fun onNotificationsClick(view: View) {
        (parentFragment as? SettingsFragment)?.showSubscription()
    }

    private fun onSecurityAndPrivacyClick(view: View) {
        (parentFragment as? SettingsFragment)?.showSecurityAndPrivacy()
    }

    /**
     * Row names do not match their actions. For example, middleRow is sign-out and topRow is
     * leave, which are the two rows applyTextColors colors as destructive. The toolbar's
     * badgeFrame opens the accounts sheet.
     */
    private fun setClickListeners() {
        binding.firstRow.root.setOnClickListener(::onProfileClick)
        binding.infoRow.root.setOnClickListener(::onOrgPortalSettingsClick)
        binding.actionButton.actionButton.setOnClickListener(::onNotificationsClick)
        binding.bottomRow.root.setOnClickListener(::onSecurityAndPrivacyClick)
        binding.statsRow.root.setOnClickListener(::onFeedbackRowClick)
        binding.headerRow.root.setOnClickListener(::onMyAccountClick)
        binding.actionRow.root.setOnClickListener(::onGeneralSettingsClick)
        binding.trailingRow.root.setOnClickListener(::onPrivacyPolicyClick)
        binding.extraRow.root.setOnClickListener(::onTermsClick)
        binding.badgeRow.root.setOnClickListener(::openLicenses)
        binding.centerRow.root.setOnClickListener(::onDeleteAccountClick)
        binding.footerRow.root.setOnClickListener(::onRateUsClick)
        binding.middleRow.root.setOnClickListener(::onSignOutClick)
        binding.topRow.root.setOnClickListener(::onLeaveClick)
        binding.bodyText.setOnClickListener(::onSupportClick)
        binding.toolbarRow.badgeFrame.setOnClickListener(::onAccountsBadgeClick)

    }

    /**
     * Builds the link by appending the tweet id to a fixed status URL prefix, then hands it to
     * RedirectionDialogFragment rather than opening it directly.
     */
    private fun onTweetClicked(tweet: DomainTweet) {
        val tweetUrl = "https://twitter.com/ExampleOrg/status/" + tweet.id
        RedirectionDialogFragment.show(tweetUrl, childFragmentManager)
    }

    private fun showAccountsSheet() {
        // showIfNotShown keeps a second sheet from stacking; when the sheet attaches,
        // onFragmentAttached gives it this fragment as its listener.
        MultiAccountBottomSheetFragment.showIfNotShown(childFragmentManager)
    }

    /**
     * Tries the store URI built from play_store_uri_format with the app's package name. If no
     * activity resolves that URI, the same intent is reused with play_store_web_url_format
     * instead. Both formats receive the package name as their argument.
     */
    private fun openPlayStore() {
        val uri = Uri.parse(
            String.format(
                getString(StringIds.play_store_uri_format),
                requireActivity().packageName
            )
        )
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        val intentActivities = requireActivity().packageManager.queryActivities(goToMarket)

        if (intentActivities.isNotEmpty()) {
            startActivity(goToMarket)
            return
        }

        val fallbackUri = Uri.parse(
            String.format(
                getString(StringIds.play_store_web_url_format),
                requireActivity().packageName
            )
        )

        // Only the data changes, so the fallback still uses ACTION_VIEW.
        goToMarket.data = fallbackUri
        startActivity(goToMarket)
    }

    /**
     * Ignores the observed list and reads the count from accountsHelper.getUsers() again; a null
     * list counts as zero.
     */
    private fun onUserListChanged(users: List<AppConfig>?) {
        val dataCenterHelper = zsApplication.accountsHelper
        val list = dataCenterHelper.getUsers()
        updateUserCount(list?.size.orDefault(0))
    }

    /**
     * For example, a count of 3 shows the leave row, the multiple-accounts icon and a badge
     * numbered 3. A count of 1 or 0 hides the leave row, shows the single-account icon and uses
     * setupBadgeSingle.
     */
    private fun updateUserCount(count: Int) {
        binding.topRow.root.visibility = if (count.orDefaultInteger() > 1) {
            View.VISIBLE

        } else View.GONE

        val toolbarBinding = binding.toolbarRow

        if (count.orDefaultInteger() > 1) {
            toolbarBinding.actionIcon.setImageResource(DrawableIds.ic_multiple_accounts)
            badgeDrawable?.number = count.orDefaultInteger()
            badgeDrawable?.setupBadge(toolbarBinding.actionIcon, toolbarBinding.badgeFrame)

            // Returning here stops the single-account branch below from overwriting the icon and
            // badge.
            return
        }
        toolbarBinding.actionIcon.setImageResource(DrawableIds.ic_single_account)
        badgeDrawable?.number = count.orDefaultInteger()
        badgeDrawable?.setupBadgeSingle(toolbarBinding.actionIcon, toolbarBinding.badgeFrame)
    }

    /**
     * The upgrade button shows when the license type contains free or trial in any letter case,
     * such as Free Plan or TRIAL. A null type falls through orDefaultBoolean.
     */
    private fun bindLicenseInfo(user: DomainUser) {
        binding.actionButton.apply {
            subtitleText.text = getString(
                StringIds.license_type_format,
                user.licenseType
            )

            actionButton.visibility = if (user.licenseType?.contains("free", true).orDefaultBoolean()
                || user.licenseType?.contains("trial", true).orDefaultBoolean()
            ) View.VISIBLE else View.GONE

            titleText.apply {
                // Usage text is set only when a document limit exists. For example, 3 used of 10
                // formats both numbers, while a limit of 0 hides the line and leaves its previous
                // text.
                val show = user.noOfDocuments > 0
                if (show) {
                    text = getString(
                        StringIds.documents_usage_format,
                        user.documentsUsed,
                        user.noOfDocuments
                    )
                }
                visibility = if (show) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * Looks up the user record for the current zuid; if none is found, no photo is requested and
     * the avatar keeps its present image.
     */
    private fun loadProfileAvatar() {
        binding.toolbarRow.avatarImage.apply {
            val currentUserEmail =
                ZSApplication.getInstance().accountsHelper.getUser(zsApplication.repository.getCurrentZuid())
            currentUserEmail?.loadProfilePhoto(
                context,
                object : PhotoLoader.PhotoFetchCallback {
                    // Any photo error falls back to the default avatar drawable.
                    override fun onError(error: PhotoError) {
                        setImageResource(ProfileDrawables.defaultAvatar)
                    }

                    override fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean) {

                        binding.toolbarRow.avatarImage.apply {
                            // Builds a new Coil ImageLoader for each successful fetch. The request
                            // crossfades the bitmap into the avatar and uses the default avatar as
                            // placeholder and error image.
                            val loader = ImageLoader(context)
                            val requestData = ImageRequest.Builder(context)
                                .data(bitmap)
                                .target(this)
                                .apply {
                                    crossfade(true)
                                    placeholder(ProfileDrawables.defaultAvatar)
                                    error(
                                        ProfileDrawables.defaultAvatar
                                    )
                                }
                                .build()
                            loader.enqueue(requestData)
                        }
                    }
                }
            )
        }
    }

    /**
     * Resolves the destructive color from the current theme, so the sign-out and leave labels
     * follow the active theme.
     */
    private fun applyTextColors() {
        val color = resolveThemeColor(requireContext(), StyleIds.colorDestructive)
        binding.middleRow.labelText.setTextColor(color)
        binding.topRow.labelText.setTextColor(color)
    }

    /**
     * Runs once per created view, so the spacing decoration is added to each new RecyclerView and
     * does not stack on one.
     */
    private fun setupTweetList() {
        binding.relatedList.apply {
            addItemDecoration(
                LinearSpacingDecoration(
                    resources.getDimensionPixelSize(DimenRes.tweet_spacing),
                    false
                )
            )

            adapter = tweetAdapter
        }
    }

    /**
     * A null user is ignored, so earlier bindings stay in place. For a real user, it first stores
     * the user on dialogHelper, then loads the avatar, colors, license info and header texts. The
     * account row is visible only for admins.
     */
    private fun bindUser(user: DomainUser?) {
        user?.let {
            dialogHelper.setCurrentUser(it)
            loadProfileAvatar()
            applyTextColors()
            bindLicenseInfo(it)
            binding.headerRow.root.visibility = if (it.isAdmin) {
                View.VISIBLE

            } else View.GONE

            binding.toolbarRow.apply {
                // Trimming drops the separating space when one part is blank; for example, Ann
                // with an empty last name gives Ann.
                primaryText.text = "${it.firstName} ${it.lastName}".trim()
                // Content descriptions are built from the text just set, so they must come after
                // the text assignments.
                primaryText.contentDescription =
                    getString(TextIds.user_name_description, primaryText.text)
                avatarImage.contentDescription =
                    getString(TextIds.user_avatar_description, primaryText.text)
                secondaryText.text = it.userEmail
                secondaryText.contentDescription =
                    getString(TextIds.user_email_description, secondaryText.text)

            }
        }
    }

    /**
     * Hides the carousel group for null or empty lists; submitList(null) also empties the adapter.
     */
    private fun showTweets(tweets: List<DomainTweet>?) {
        binding.hiddenGroup.visibility = if (tweets.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE
        tweetAdapter.submitList(tweets)
    }

    private fun showTitle(title: String?) {
        binding.captionText.text = title
    }

    /**
     * LOADING opens the progress dialog, and both SUCCESS and FAILED close it. NO_INTERNET only
     * shows a toast, and NONE does nothing. onAddAccount posts to this same LiveData.
     */
    private fun handleNetworkState(networkState: ZSNetworkState) {
        when (networkState.status) {
            NetworkStatus.NO_INTERNET -> {
                showDefaultToast(requireContext())
            }

            NetworkStatus.LOADING -> {
                dialogHelper.showProgressDialog(getString(StringIds.progress_message), childFragmentManager)

            }

            NetworkStatus.FAILED -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)
            }

            NetworkStatus.SUCCESS -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)
            }

            NetworkStatus.NONE -> {

            }
        }

    }

    /**
     * Only MultiAccountBottomSheetFragment receives this fragment as its listener; other child
     * fragments are left alone.
     */
    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        if (fragment is MultiAccountBottomSheetFragment) fragment.setListener(this)
    }

    /**
     * The listener fires on every child attach, including re-attaches, not only the first.
     */
    private fun registerFragmentCallbacks() {
        childFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            onFragmentAttached(fm, fragment)
        }
    }

    /**
     * Uses viewLifecycleOwner, so callbacks stop when the view is destroyed and only run while
     * binding refers to the current view.
     */
    private fun observeNetworkState() = with(viewModel) {
        users.observe(viewLifecycleOwner, ::onUserListChanged)
        user.observe(viewLifecycleOwner, ::bindUser)
        tweets.observe(viewLifecycleOwner, ::showTweets)
        title.observe(viewLifecycleOwner, ::showTitle)
        networkState.observe(viewLifecycleOwner, ::handleNetworkState)
    }

    /**
     * Signs out an account chosen in the sheet. The dialog names that account's email, and a
     * positive click logs out only that zuid.
     */
    override fun onSignOutAccount(userData: AppConfig) {
        if (isNetworkConnected()) {
            AlertDialogHelper.showDialogWithCallback(
                getString(StringIds.dialog_title),
                getString(TextIds.sign_out_user_message,
                    userData.email),
                isCancelable = false,
                fragmentManager = childFragmentManager,
                callback = { dialogListener ->
                    if (dialogListener.isPositiveClicked) {
                        callLogoutTask(userData.zuid)
                    }
                }
            )
        } else {
            showDefaultToast(requireContext())
        }
    }

    /**
     * Switching to the current user does nothing; otherwise the user is switched and the app
     * restarts at the launcher.
     */
    override fun onSwitchAccount(userData: AppConfig) {
        if (dialogHelper.isDifferentUser(userData.zuid)) {
            dialogHelper.switchUser(userData.zuid)
            launchLauncherScreen()
        }
    }

    /**
     * The three flags start the launcher on a fresh task and clear existing activities, so this
     * screen is gone after the call. The extras mark the launch as an account switch and say
     * whether a new account was added.
     */
    private fun launchLauncherScreen(isNewAccountAdded: Boolean = false) {
        val intent = Intent(context, LauncherScreenActivity::class.java)
        intent.putExtra("is_new_account_added", isNewAccountAdded)
        intent.putExtra("is_account_switched", true)
        intent.putExtra("handle_splash_screen", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that child fragments re-attached during state
        // restoration, such as a restored accounts sheet, also receive the listener.
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DetailBinding2.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The badge must exist before observeNetworkState runs below. Otherwise the first
        // user-count update would skip the badge calls through the ?. operator.
        badgeDrawable = BadgeDrawable.create(requireContext())

        // Forces the error row's subtitle visible with fixed text.
        binding.errorRow.subtitleView.apply {
            visibility = View.VISIBLE
            text = "4.10.2"
        }

        setClickListeners()
        setupTweetList()

        observeNetworkState()
    }

    /**
     * When offline, only a toast is shown. Otherwise the accounts helper runs sign-in with the
     * dark-mode params joined as a query string; for example, entries theme=dark and x=1 become
     * theme=dark&x=1.
     */
    override fun onAddAccount() {

        if (!isNetworkConnected()){
            showDefaultToast(requireActivity())
            return
        }

        val dataCenterHelper = zsApplication.accountsHelper
        dataCenterHelper.signIn(requireActivity(), object : SignInCallback(){
            override fun onSuccess(iamToken: AuthToken?) {
                // If the token carries no zuid, the current user's zuid is used instead; a null
                // result skips switchUser.
                var scopeOwnerId = iamToken?.zuid

                if (scopeOwnerId.isNullOrEmpty()) {
                    val dataCenterHelper = zsApplication.accountsHelper
                    val currentUser = dataCenterHelper.getCurrentUser()
                    scopeOwnerId = currentUser?.zuid
                }
                scopeOwnerId?.let { dialogHelper.switchUser(it) }
                val accountsFromSharedPreference =
                    zsApplication.zsHelper.getAccountZuids()
                // The account counts as new unless its zuid is already stored
                val isNewAccountAdded = accountsFromSharedPreference.none { it == scopeOwnerId }

                launchLauncherScreen(isNewAccountAdded)
                // postValue delivers the value on the main thread, so this works whichever thread
                // runs the callback.
                viewModel.networkState.postValue(ZSNetworkState.LOADED)

            }

            // Posts an error state that wraps the code's description, then passes the code to
            // handleIamErrors; a null code only posts the error.
            override fun onError(errorCode: ErrorCode?) {
                viewModel.networkState
                    .postValue(ZSNetworkState.error(SignException(errorCode?.description)))
                errorCode?.let { handleIamErrors(it) }
            }

            override fun onComplete() {
                // Posts LOADING, which handleNetworkState turns into the progress dialog.
                viewModel.networkState.postValue(ZSNetworkState.LOADING)
            }
        }, dialogHelper.getDarkModeParams(requireContext()).entries.joinToString("&") { "${it.key}=${it.value}" })

    }

    /**
     * Item identity is the tweet id and content change is full equality, so DiffUtil treats an
     * edited tweet with the same id as a change rather than a removal plus an insertion.
     */
    private class TweetAdapter(
        private val onClickListener: ((DomainTweet) -> Unit)? = null,
    ) : ListAdapter<DomainTweet, TweetAdapter.TweetViewHolder>(
        object : DiffUtil.ItemCallback<DomainTweet>() {
            override fun areItemsTheSame(oldItem: DomainTweet, newItem: DomainTweet) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DomainTweet, newItem: DomainTweet) =
                oldItem == newItem
        }
    ) {

        override fun onBindViewHolder(holder: TweetViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TweetViewHolder {
            return TweetViewHolder(parent)
        }

        // An inner class, so bind can reach the adapter's onClickListener.
        inner class TweetViewHolder(
            private val binding: CardItemBinding4
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Each card is sized against the screen rather than the parent: 0.4 of screen width on
             * a landscape tablet, otherwise 0.8. For example, 1080 px gives 864 px and 2560 px
             * gives 1024 px. Height matches the parent. layoutParams is present because inflate
             * was given the parent.
             */
            constructor(parent: ViewGroup) : this(
                CardItemBinding4.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    val imgWidth = root.layoutParams
                    val screenWidth = parent.context.resources.displayMetrics.widthPixels * if (
                        AppUtils.getInstance().isTablet()
                        &&
                        AppUtils.getInstance().isLandscape()
                    ) {
                        0.4
                    } else {
                        0.8
                    }
                    imgWidth.width = screenWidth.toInt()
                    imgWidth.height = ViewGroup.LayoutParams.MATCH_PARENT
                    root.layoutParams = imgWidth
                })

            /**
             * The click listener is replaced on every bind, so a recycled holder reports its
             * current tweet; a null onClickListener makes clicks do nothing.
             */
            fun bind(domainTweet: DomainTweet) {

                binding.titleText.text = domainTweet.tweet
                itemView.setOnClickListener {
                    onClickListener?.invoke(domainTweet)

                }
            }
        }
    }

}
