/*
 * Hosts the main screen: one fragment container that swaps between home, sent, received,
 * sign-forms and templates lists, under an app bar layout and a bottom app bar with search, filter
 * and a floating button. onCreate attaches fragment listeners before super.onCreate, builds the
 * views and observes the current user. On a fresh start only, it also fetches user details and
 * picks the first screen from view-model flags, deep links or a notification payload. Fragment and
 * menu-sheet requests return through navigateTo, which goes through the show* methods into
 * replaceFragment. One-shot launch state lives in the view model, is copied into fragment
 * arguments and then cleared.
 */
package com.zoho.sign.zohosign.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.zoho.sign.sdk.exception.SignSDKException
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.profile.activities.SignSDKProfileActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.appshortcuts.AppShortcutsActivity
import com.zoho.sign.zohosign.model.User
import com.zoho.sign.zohosign.model.asUser
import com.zoho.sign.zohosign.room.SignDatabaseModule
import com.zoho.sign.zohosign.settings.activity.SettingsActivity
import com.zoho.sign.zohosign.util.SignDelegate
import com.zoho.sign.zohosign.widgets.activity.SignWidgetActivity
import de.InsertAndDeleteHelper
import gc.OfflineStatus
import jc.ResultCallback
import kd.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import le.ActivityTracker
import mf.SignFormsFragment
import nd.ShortcutHelper
import of.AadhaarSigningInfoSheet
import org.json.JSONException
import org.json.JSONObject
import pf.ActivityResumeHelper
import pf.LocalBroadcastHelper
import qd.ActivityZohoSignBinding
import qf.ZohoSignViewModel
import w9.AnalyticsCategory
import w9.AnalyticsEvent
import w9.AnalyticsTracker
import wd.orDefault
import xd.HomeFragment
import xd.NavigationListener
import xd.NavigationMenuSheet
import xd.ReceivedDocumentsFragment
import xd.SentDocumentsFragment
import xd.TemplatesFragment

class ZohoSignActivity : BaseActivity(), NavigationListener, InsertAndDeleteHelper {
    /**
     * Holds the redirect, deep-link and guest flags that initNavigation and prepareBundle read; it
     * is assigned in onCreate before setupViews, observeCurrentUser or initNavigation touch it.
     */
    private lateinit var viewModel: ZohoSignViewModel
    private lateinit var signDatabaseModule: SignDatabaseModule
    /**
     * Passed to the sent and received lists as "selected_status"; this file never assigns it, so
     * it stays null here.
     */
    private var selectedStatus: String? = null

    private lateinit var binding: ActivityZohoSignBinding

    /**
     * Read from the launch intent in initNavigation; prepareBundleForSent uses it to choose
     * between forwarding requestId and forwarding sent deep-link data.
     */
    private var fromNotifications: Boolean = false
    /**
     * Set only when a notification has scope 0, then forwarded to the sent list as "request_id".
     */
    private var requestId: String? = null

    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. Every result resets the
     * pause time to 0, whatever its code.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            signPreference().setPauseTime(0)
            // result code asking the current list to refresh
            if (result.resultCode == 96) {
                // The container is read when the result arrives, so the refresh goes to whichever
                // of the four list types is on screen then; any other fragment gets no call.
                val fragment = getCurrentFragment()
                when (fragment) {
                    is TemplatesFragment -> {
                        fragment.setRefreshedInProgress()
                    }

                    is SentDocumentsFragment -> {
                        fragment.setRefreshedInProgress()
                    }

                    is ReceivedDocumentsFragment -> {
                        fragment.setRefreshedInProgress()
                    }

                    is HomeFragment -> {
                        fragment.setRefreshedInProgress()
                    }

                }
            }
        }

    /**
     * Refreshes the visible home, sent or received list when an offline sync reports SYNCED; other
     * statuses and other fragment types are ignored. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    private val offlineSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "offline_sync_status") {
                val currentStatus = intent.getStringExtra("offline_sync_status").orDefault()
                if (currentStatus == OfflineStatus.SYNCED.value) {
                    val fragment = getCurrentFragment()
                    when (fragment) {
                        is HomeFragment -> {
                            fragment.setRefreshedInProgress()
                        }

                        is SentDocumentsFragment -> {
                            fragment.setRefreshedInProgress()
                        }

                        is ReceivedDocumentsFragment -> {
                            fragment.setRefreshedInProgress()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // super.onCreate restores saved fragments and attaches them, so the attach listener must
        // already be in place or restored fragments would get no NavigationListener.
        attachFragmentLifecycleCallbacks()
        super.onCreate(savedInstanceState)
        binding = ActivityZohoSignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null outline provider gives the view no outline, so the app bar layout casts no
        // elevation shadow.
        binding.docDetailAppBarLayout.outlineProvider = null
        // With the bottom app bar as the action bar, its navigation icon reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.bottomAppBar)

        // Register local offline sync broadcast receiver
        LocalBroadcastHelper.registerReceiver(
            this,
            "offline_sync_status",
            offlineSyncReceiver
        )

        viewModel = ViewModelProvider(this).get(ZohoSignViewModel::class.java)
        signDatabaseModule = SignDatabaseModule.getInstance(applicationContext)

        ActivityTracker.refresh()

        setupViews()

        observeCurrentUser()

        // A null bundle means first creation; on recreation the user fetch and data refresh are
        // skipped, and initNavigation restores the existing fragment instead of choosing a screen.
        if (savedInstanceState == null) {
            // Guests skip the user-details request, so handleUser never runs for them from here.
            if (!viewModel.isGuest()) {
                fetchCurrentUserDetails()
            }
            viewModel.refreshData()
        }
        // Runs after setupViews, which has already passed the intent to viewModel.handleIntent
        // before the redirect and deep-link flags are read here.
        initNavigation(savedInstanceState)
        userSession().attachActivity(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityResumeHelper.onActivityResumed(this)
        ActivityTracker.refresh()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        LocalBroadcastHelper.unregisterReceiver(this, offlineSyncReceiver)
        super.onDestroy()
    }

    /**
     * On reconnect, pending offline work is counted off the main thread, and the sync is started
     * back on the main thread only if the count is positive. super is called whether or not the
     * network is connected.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        if (isConnected) {
            // check pending offline work in the background and sync it on the main thread
            CoroutineScope(Dispatchers.a()).launch {
                val pendingCount = SignDelegate.getInstance().offlineRepository().pendingCount()
                withContext(Dispatchers.Main) {
                    // For example, a count of 0 does nothing and a count of 3 calls
                    // syncOfflineData once.
                    if (pendingCount > 0) {
                        signDelegate().syncOfflineData()
                    }
                }
            }
        }
        super.onNetworkStateChanged(isConnected)
    }

    /**
     * Acts only when no menu sheet is showing; while one is present it returns false and the item
     * is left unhandled. The home item opens the sheet with the current screen's layout id as
     * "selectedPosition".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (supportFragmentManager.findFragmentByTag("navigationMenuSheet") == null) {
            if (item.itemId == android.R.id.home) {
                val menuSheet = NavigationMenuSheet()
                val bundle = Bundle()
                // For example, with TemplatesFragment on screen this passes
                // R.id.navigationTemplateLayout, and with no fragment it passes the home id.
                bundle.putInt("selectedPosition", getSelectedNavigationId())
                menuSheet.arguments = bundle

                if (supportFragmentManager.findFragmentByTag("navigationMenuSheet") == null) {
                    menuSheet.show(supportFragmentManager, "navigationMenuSheet")
                }
            }
            return super.onOptionsItemSelected(item)
        } else return false
    }

    /**
     * Runs the fab's click listener directly, so the creator opens with the template flag decided
     * by the fragment currently shown.
     */
    fun triggerFabClick() {
        binding.fab.run {
            performClick()
            invalidate()
        }
    }

    /**
     * NavigationListener callback through which the visible fragment sets the fab, search and
     * filter controls.
     */
    override fun updateActionButtons(
        isSearchEnable: Boolean,
        isFilterEnable: Boolean,
        isFabEnable: Boolean
    ) {
        setFabVisible(isFabEnable)
        setSearchAndFilterVisibility(isSearchEnable, isFilterEnable)
    }

    /**
     * Maps menu layout ids to screens. Each list screen is built as a new fragment and logs an
     * analytics category, while home logs nothing. Profile and settings start activities instead
     * of swapping the container, and an unknown id does nothing.
     */
    override fun navigateTo(menuItemId: Int) {
        when (menuItemId) {
            R.id.navigationHomeLayout -> showHomeFragment()
            R.id.navigationSentDocLayout -> {
                AnalyticsTracker.trackEvent(AnalyticsCategory.SentDocuments)
                showSentDocs(SentDocumentsFragment())
            }

            R.id.navigationReceivedDocLayout -> {
                AnalyticsTracker.trackEvent(AnalyticsCategory.ReceivedDocuments)
                showReceivedDocs(ReceivedDocumentsFragment())
            }

            R.id.navigationSignFormLayout -> {
                AnalyticsTracker.trackEvent(AnalyticsCategory.SignForms)
                showSignForms(SignFormsFragment())
            }

            R.id.navigationTemplateLayout -> {
                AnalyticsTracker.trackEvent(AnalyticsCategory.Templates)
                showTemplates(TemplatesFragment())
            }

            R.id.navigationUserImageContainer, R.id.navigationProfileLayout -> openProfile()
            R.id.navigationSettingsLayout -> openSettings()
        }
    }

    /**
     * Home decides for itself whether back means exit. From any other screen, a stored sign
     * account sends the user to a new HomeFragment. Without an account, the call falls through to
     * the dispatcher.
     */
    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is HomeFragment) {
            val isExitNeeded = currentFragment.handleBackPress()
            if (isExitNeeded) {
                finish()
            }
            return
        } else if (signPreference().getSignAccount().isNotEmpty()) {
            // Added to the back stack with the slide animation, since the container is not empty
            // here.
            replaceFragment(HomeFragment(), true, true)
            return
        }
        onBackPressedDispatcher.g()
    }

    /**
     * The shortcut API exists only from API 25 (N_MR1), so older devices skip the update; the flag
     * passed is whether a sign account is stored.
     */
    private fun updateSignAccountState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.updateShortcuts(signPreference().getSignAccount().isNotEmpty(), this)
        }
    }

    /**
     * Every swap uses replace on this container, so it holds at most one fragment and this returns
     * that fragment or null.
     */
    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragmentContainer)
    }

    /**
     * HomeFragment, an empty container and any other fragment type all map to the home id.
     */
    private fun getSelectedNavigationId(): Int {
        val fragment = getCurrentFragment()
        return when (fragment) {
            is SentDocumentsFragment -> R.id.navigationSentDocLayout
            is ReceivedDocumentsFragment -> R.id.navigationReceivedDocLayout
            is TemplatesFragment -> R.id.navigationTemplateLayout
            is SignFormsFragment -> R.id.navigationSignFormLayout
            else -> R.id.navigationHomeLayout
        }
    }

    /**
     * On a fresh start, the screen is chosen in this priority: sent redirect, then deep link, then
     * notification, then home. On recreation, the restored fragment's show* method runs again.
     * Because that fragment's type is already on screen, the method only shows the app bar, and
     * showHomeFragment returns early.
     */
    private fun initNavigation(data: Bundle?) {
        fromNotifications = intent.getBooleanExtra("from_notifications", false)
        if (data == null) {
            if (viewModel.isSentRedirect()) {
                navigateTo(R.id.navigationSentDocLayout)
                return
            }
            if (viewModel.isDeepLinking()) {
                // Inside a deep link, has-to-sign outranks the received and sent link types.
                if (viewModel.hasToSign()) {
                    navigateTo(R.id.navigationReceivedDocLayout)
                    return
                }
                if (viewModel.isReceivedDeepLink()) {
                    navigateTo(R.id.navigationReceivedDocLayout)
                    return
                }
                if (viewModel.isSentDeepLink()) {
                    navigateTo(R.id.navigationSentDocLayout)
                }
                // A deep link matching none of the three checks still returns here, so this method
                // navigates nowhere in that case.
                return
            }
            if (fromNotifications) {
                try {
                    // The "Notification" extra is parsed as JSON. Scope 0 keeps the id in
                    // requestId and opens the sent list. Scope 1 stores the id and has-to-sign in
                    // the view model and opens received. For example,
                    // {"notification_scope":1,"id":"R1"} stores "R1" and opens the received list.
                    // Other scopes navigate nowhere, and bad JSON or a missing key is caught and
                    // printed.
                    val notification = JSONObject(getIntent().getStringExtra("Notification").orDefault())
                    when (notification.getInt("notification_scope")) {
                        0 -> {
                            requestId = notification.getString("id")
                            navigateTo(R.id.navigationSentDocLayout)
                        }

                        1 -> {
                            viewModel.setNotificationRequestId(notification.getString("id"))
                            viewModel.setHasToSign(true)
                            navigateTo(R.id.navigationReceivedDocLayout)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            navigateTo(R.id.navigationHomeLayout)
        } else {
            when (val currentFragment = getCurrentFragment()) {
                is HomeFragment -> {
                    showHomeFragment()
                }

                is SentDocumentsFragment -> {
                    showSentDocs(currentFragment)
                }

                is ReceivedDocumentsFragment -> {
                    showReceivedDocs(currentFragment)
                }

                is TemplatesFragment -> {
                    showTemplates(currentFragment)
                }

                is SignFormsFragment -> {
                    showSignForms(currentFragment)
                }
            }
        }
    }

    private fun showAadhaarSigningInfo() {
        // The tag lookup keeps a second info sheet from stacking on one already shown.
        if (this.supportFragmentManager.findFragmentByTag(SIGN_OPTIONS_TAG) == null) {
            AadhaarSigningInfoSheet.newInstance().show(this.supportFragmentManager, SIGN_OPTIONS_TAG)
        }
    }

    private fun attachFragmentLifecycleCallbacks() {
        // Every attached fragment of these six types, including restored ones and the menu sheet,
        // gets this activity as its NavigationListener.
        supportFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            when (fragment) {
                is HomeFragment -> fragment.setNavigationListener(this)
                is SentDocumentsFragment -> fragment.setNavigationListener(this)
                is SignFormsFragment -> fragment.setNavigationListener(this)
                is TemplatesFragment -> fragment.setNavigationListener(this)
                is ReceivedDocumentsFragment -> fragment.setNavigationListener(this)
                is NavigationMenuSheet -> fragment.setNavigationListener(this)
            }
        }
    }

    /**
     * Hands the intent to the view model first, then shows at most one template message, since a
     * widget redirect is checked before a shortcut redirect. Both cases compare the stored
     * redirect type against the CREATE_TEMPLATE ordinal.
     */
    private fun setupViews() {
        val intent = this.intent
        viewModel.handleIntent(intent)
        // to check whether the launch is coming from Template widget or not
        if (viewModel.widgetRedirectType() == SignWidgetActivity.SignWidgetRedirectActivity.CREATE_TEMPLATE.ordinal) {
            messageHelper().showMessage(
                this,
                getString(R.string.zsign_template_is_enabled_message)
            )
        } else if (viewModel.shortcutRedirectType() == AppShortcutsActivity.AppShortcutsRedirectActivity.CREATE_TEMPLATE.ordinal) {
            messageHelper().showMessage(
                this,
                getString(R.string.zsign_template_is_enabled_message)
            )
        }
        // A stored preference flag decides whether the signing info sheet is offered at launch.
        if (signPreference().getShowUpdatesESignTab()) {
            showAadhaarSigningInfo()
        }

        binding.apply {
            fragmentContainer.visibility = View.VISIBLE
            bottomAppBar.visibility = View.VISIBLE

            // On the templates screen the creator opens with fromTemplate and an UploadTemplate
            // event; on any other screen it opens without them.
            fab.setOnClickListener {
                val isFromTemplate: Boolean
                if (getCurrentFragment() is TemplatesFragment) {
                    AnalyticsTracker.trackEvent(AnalyticsEvent.UploadTemplate)
                    isFromTemplate = true
                } else {
                    isFromTemplate = false
                }
                openCreator(isFromTemplate)
            }
            // Search goes only to these four list types; on home or with an empty container the
            // tap does nothing.
            docSearch.setOnClickListener {
                when (val fragment = getCurrentFragment()) {
                    is TemplatesFragment -> fragment.openSearch()
                    is SentDocumentsFragment -> fragment.openSearch()
                    is ReceivedDocumentsFragment -> fragment.openSearch()
                    is SignFormsFragment -> fragment.openSearch()
                }
            }
            // Filter goes to three list types; templates never receives it, and showTemplates
            // hides the button.
            docFilter.setOnClickListener {
                when (val fragment = getCurrentFragment()) {
                    is SentDocumentsFragment -> fragment.openFilter()
                    is ReceivedDocumentsFragment -> fragment.openFilter()
                    is SignFormsFragment -> fragment.openFilter()
                }
            }
        }

    }

    /**
     * A widget redirect type of -1 means none, so arguments are attached only for a real redirect.
     * An empty container gets the fragment without animation. If home is already shown, the method
     * returns and no second home is added.
     */
    private fun showHomeFragment() {
        val homeFragment = HomeFragment()
        val bundle = Bundle()
        if (viewModel.widgetRedirectType() != -1) {
            bundle.putInt(
                "redirectWidgetActivityExtra",
                viewModel.widgetRedirectType()
            )
            homeFragment.arguments = bundle
        }
        val isReplaceAnimNeeded: Boolean
        if (getCurrentFragment() == null) {
            isReplaceAnimNeeded = false
        } else {
            if (getCurrentFragment() is HomeFragment) return
            isReplaceAnimNeeded = true
        }
        replaceFragment(homeFragment, true, isReplaceAnimNeeded)
    }

    /**
     * prepareBundle runs even when no swap follows, so the view model's one-shot flags are cleared
     * either way. The slide animation is used only when leaving home.
     */
    private fun showReceivedDocs(receivedDocsFragment: Fragment) {
        binding.apply {
            docFilter.visibility = View.VISIBLE
        }
        receivedDocsFragment.arguments = prepareBundle()
        if (getCurrentFragment() !is ReceivedDocumentsFragment) {
            if (getCurrentFragment() is HomeFragment) {
                replaceFragment(receivedDocsFragment, true, true)
            } else {
                replaceFragment(receivedDocsFragment, true, false)
            }
        } else setAppBarVisible(true)
    }

    /**
     * Arguments come from prepareBundleForSent, which does not reset the view-model flags the way
     * prepareBundle does. If a sent list is already shown, only the app bar is made visible.
     */
    private fun showSentDocs(sentDocsFragment: Fragment) {
        binding.apply {
            docFilter.visibility = View.VISIBLE
        }
        sentDocsFragment.apply {
            arguments = prepareBundleForSent()
        }
        if (getCurrentFragment() !is SentDocumentsFragment) {
            if (getCurrentFragment() is HomeFragment) {
                replaceFragment(sentDocsFragment, true, true)
            } else {
                replaceFragment(sentDocsFragment, true, false)
            }
        } else setAppBarVisible(true)
    }

    /**
     * Sign forms get no arguments; as with the other lists, only a move from home animates.
     */
    private fun showSignForms(signFormsFragment: Fragment) {
        binding.apply {
            docFilter.visibility = View.VISIBLE
        }
        if (getCurrentFragment() !is SignFormsFragment) {
            if (getCurrentFragment() is HomeFragment) {
                replaceFragment(signFormsFragment, true, true)
            } else {
                replaceFragment(signFormsFragment, true, false)
            }
        } else setAppBarVisible(true)
    }

    private fun showTemplates(templatesFragment: Fragment) {
        binding.apply {
            // Templates never filter, so the filter button is removed from the layout.
            docFilter.visibility = View.GONE
        }
        if (getCurrentFragment() !is TemplatesFragment) {
            if (getCurrentFragment() is HomeFragment) {
                replaceFragment(templatesFragment, true, true)
            } else {
                replaceFragment(templatesFragment, true, false)
            }
        } else {
            setAppBarVisible(true)
        }
    }

    /**
     * The app bar is hidden for home and shown for every other fragment before the swap. The
     * back-stack entry is named after the fragment's class. commit only schedules the transaction,
     * so getCurrentFragment still returns the outgoing fragment when the animation is chosen.
     */
    private fun replaceFragment(
        fragment: Fragment,
        addBackStack: Boolean,
        isReplaceAnimNeeded: Boolean
    ) {
        setAppBarVisible(fragment !is HomeFragment)
        updateBottomBarBehavior()
        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragmentContainer.id, fragment)
            if (addBackStack) addToBackStack(fragment::class.java.name)
            // For example, the first screen after launch finds the container empty and gets no
            // animation even when the flag is true.
            if (isReplaceAnimNeeded && (getCurrentFragment() != null))
                setCustomAnimations(
                    R.anim.slide_left_in,
                    R.anim.slide_right_out,
                )
            commit()
        }
    }

    private fun updateBottomBarBehavior() {
        val behavior = binding.bottomAppBar.behavior
        behavior.L(binding.bottomAppBar)
        // The app bar layout call runs only when replaceFragment has just made that layout
        // visible, that is, for non-home fragments.
        if (binding.docDetailAppBarLayout.visibility == View.VISIBLE) {
            binding.docDetailAppBarLayout.t(true, true)
        }


    }

    private fun setFabVisible(isEnable: Boolean) {
        if (isEnable) binding.fab.t()
        else binding.fab.l()
    }


    private fun setSearchAndFilterVisibility(isSearchEnable: Boolean, isFilterEnable: Boolean) {
        // GONE, not INVISIBLE, so hidden buttons take no space in the bar.
        binding.docSearch.visibility = if (isSearchEnable) View.VISIBLE else View.GONE
        binding.docFilter.visibility = if (isFilterEnable) View.VISIBLE else View.GONE
    }

    /**
     * A visible app bar gives the container a ScrollingViewBehavior, so content sits below the bar
     * and scrolls with it. A hidden bar clears the behavior so the container lays out without that
     * offset. Focus then moves to the container.
     */
    private fun setAppBarVisible(isVisible: Boolean) {
        binding.docDetailAppBarLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        val layoutParams =
            binding.fragmentContainer.layoutParams as CoordinatorLayout.LayoutParams
        val scrollBehavior = if (isVisible) AppBarLayout.ScrollingViewBehavior() else null
        layoutParams.behavior = scrollBehavior
        binding.fragmentContainer.requestFocus()
    }

    /**
     * Received deep-link data is added only when deep linking and the link is a received one. The
     * flags are then copied and all reset, including the sent deep-link ones. For example,
     * has_to_sign is true in the first bundle and false in any later one.
     */
    private fun prepareBundle(): Bundle {
        val bundle = Bundle()

        if (viewModel.isDeepLinking()) {
            if (viewModel.isReceivedDeepLink()) {
                viewModel.putReceivedDeepLinkData(bundle)
            }
        }
        bundle.putString("selected_status", selectedStatus)
        bundle.putString("access_code", viewModel.accessCode())
        bundle.putBoolean("has_to_sign", viewModel.hasToSign())
        bundle.putBoolean("deepLinking", viewModel.isDeepLinking())
        bundle.putBoolean("isFromSMS", viewModel.isFromSms())
        bundle.putBoolean("is_guest", viewModel.isGuest())
        bundle.putBoolean("ishost", viewModel.isHost())
        viewModel.setHasToSign(false)
        viewModel.setDeepLinking(false)
        viewModel.setFromSms(false)
        viewModel.setGuest(false)
        viewModel.setHost(false)
        viewModel.setSentDeepLink(false)
        viewModel.setAccessCode(null)
        viewModel.setSentDeepLinkData(null)
        viewModel.setReceivedDeepLinkData(null)
        return bundle
    }

    /**
     * A notification launch forwards its request id instead of sent deep-link data. A pending data
     * URI is copied as a string, and the activity intent's data is then set to null.
     */
    private fun prepareBundleForSent(): Bundle {
        val bundle = Bundle()

        bundle.putString("selected_status", selectedStatus)
        if (fromNotifications) {
            bundle.putString("request_id", requestId)
        } else {
            if (viewModel.isDeepLinking()) {
                if (viewModel.isSentDeepLink()) {
                    viewModel.putSentDeepLinkData(bundle)
                }
            }
        }
        if (viewModel.dataUri() != null) {
            bundle.putString("dataUri", viewModel.dataUri().toString())
            intent.data = null
        }
        return bundle
    }

    /**
     * The session is told about the profile opening right after the profile activity is started.
     */
    private fun openProfile() {
        startActivity(
            Intent(
                this,
                SignSDKProfileActivity::class.java
            )
        )
        userSession().onProfileOpened(this)
    }

    private fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * The data URI is forwarded, marked external, only when the session is an external share and a
     * URI exists. The creator starts through activityResultLauncher so its result can trigger a
     * list refresh.
     */
    private fun openCreator(isFromTemplate: Boolean) {
        val intent = Intent(this, CreatorActivity::class.java)
        if (isFromTemplate) intent.putExtra("fromTemplate", true)
        if (userSession().isExternalShare()) {
            if (viewModel.dataUri() != null) {
                intent.putExtra("dataUri", viewModel.dataUri().toString())
                intent.putExtra("isFromExternal", true)
            }
        }
        activityResultLauncher.launch(intent)
    }

    /**
     * An empty or missing account id opens the SDK's create-account page. Otherwise the account id
     * and login email are stored and the session user is set. The view-model data is then
     * refreshed and the shortcuts are updated.
     */
    private fun handleUser(currentUser: User) {
        if (currentUser.account_id.isNullOrEmpty()) {
            signDelegate().signSdk().launchCreateSignAccountPage(this.supportFragmentManager)
        } else {
            signPreference().setSignAccount(currentUser.account_id.orDefault())
            signPreference().userLoginEmail = currentUser.user_email.orDefault()
            userSession().setCurrentUser(currentUser)
            viewModel.refreshData()
            updateSignAccountState()
        }
    }

    /**
     * Each emitted user replaces the session user, but the shortcut update and
     * onUserDetailsUpdated run only while the session reports a login.
     */
    private fun observeCurrentUser() {
        viewModel.currentUser().observe(this) { user: DomainUser ->
            userSession().setCurrentUser(user.asUser())
            if (signDelegate().sessionState().isLoggedIn()) {
                updateSignAccountState()
                onUserDetailsUpdated()
            }
        }
    }

    /**
     * Only a successful, non-null response reaches handleUser; the error and loading callbacks
     * leave the screen as it is.
     */
    private fun fetchCurrentUserDetails() {
       signDelegate().signSdk().getCurrentUserDetails(object : ResultCallback<DomainUser> {
           override fun onError(exception: SignSDKException) {

           }

           override fun onLoading(loadingMessage: String) {

           }

           override fun onSuccess(message: String, response: DomainUser?) {
               if (response != null) handleUser(response.asUser())
           }

       })
    }

    companion object {
        /**
         * Tag shared by the lookup and the show call in showAadhaarSigningInfo, so a sheet already
         * showing is found before a new one is added.
         */
        const val SIGN_OPTIONS_TAG = "aadhaar_signing_info"
    }

}
