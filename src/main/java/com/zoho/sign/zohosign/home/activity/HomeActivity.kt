package com.zoho.sign.zohosign.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.credentials.ProfileFragment
import app.docs.host.DashboardFragment
import app.docs.host.DocumentTabsFragment
import app.docs.host.DocumentsHostFragment
import app.docs.host.DocumentsPagerFragment
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.SettingsFragment
import app.docs.host.SignFormsListFragment
import app.request2.RequestViewModel
import app.resources2.ViewIds
import app.sign.ui2.BaseSearchFragment
import app.sign.ui2.BaseSignActivity
import app.sign.ui2.PagingCallbacks
import app.ui.binding.MainNavigationBinding
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.extension.showSnackbar
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.appshortcuts.ShortcutHelper
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.service.NotificationInfo
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment

/**
 * The home screen. A navigation rail switches between the dashboard, the documents, the templates
 * and the "More" sheet (sign forms, settings); each destination is a two-pane host fragment that
 * gets the launch extras as its arguments.
 */
class HomeActivity : BaseSignActivity(), PagingCallbacks {

    private lateinit var binding: MainNavigationBinding

    private lateinit var viewModel: RequestViewModel

    private var isMoreSheetVisible by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which brings back the hosts of a restored state
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> passMessages(fragment) }
        super.onCreate(savedInstanceState)
        binding = MainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[RequestViewModel::class.java]
        viewModel.readIntent(intent, savedInstanceState)

        setupNavigation()
        setupMoreSheet()
        observeViewModel()

        // After a restore the fragment manager brings the selected host back itself.
        if (savedInstanceState == null) {
            viewModel.loadCurrentUserDetails()
            viewModel.loadRequestFolders()
            selectItem(startItemId(), false)
            // A file shared into the app (the launcher forwards its URI) opens a new request with it.
            if (viewModel.isSharedData) {
                startActivity(Intent(this, ZSSDKCreatorActivity::class.java).setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_STREAM, intent.data).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
    }

    /**
     * Shows the host of the given navigation item. The host already showing is kept unless reload
     * is true, which builds it again (for example after an account or organization switch).
     */
    fun selectItem(itemId: Int, reload: Boolean) {
        if (itemId == R.id.more_nav_item) {
            isMoreSheetVisible = true
            return
        }
        val tag = itemId.toString()
        if (!reload && viewModel.navigationItemLiveData.value == itemId &&
            supportFragmentManager.findFragmentByTag(tag) != null
        ) return
        val fragment = createHost(itemId) ?: return
        viewModel.navigationItemLiveData.value = itemId
        binding.navigationRail.menu.findItem(itemId)?.isChecked = true
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(binding.navHostContainer.id, fragment, tag)
            .commit()
    }

    /**
     * A pane of the shown host changed (a fragment attached beside its list, or a search list
     * resumed): the navigation shows while only lists are on screen and is hidden while a detail
     * pane covers them.
     */
    override fun onRetry() {
        val host = supportFragmentManager.findFragmentById(binding.navHostContainer.id)
        val detailShown = host?.childFragmentManager?.fragments.orEmpty().any { it !is DialogFragment && !isList(it) }
        binding.navigationRail.visibility = if (detailShown) View.GONE else View.VISIBLE
    }

    /** The lists the hosts put in their list pane: the dashboard's tabs, the documents, the searches, sign forms and settings. */
    private fun isList(fragment: Fragment): Boolean = fragment is DocumentTabsFragment || fragment is DocumentsPagerFragment ||
        fragment is BaseSearchFragment<*> || fragment is SignFormsFragment || fragment is ProfileFragment

    /**
     * The list pane is back: the navigation shows again.
     */
    override fun onLoadMore() {
        binding.navigationRail.visibility = View.VISIBLE
    }

    /** The hosts' messages (a list's refusal, say) show in a snackbar, with an OK button when the host asks for one. */
    private fun passMessages(fragment: Fragment) {
        val show = { message: String, showActionButton: Boolean ->
            binding.root.showSnackbar(message, if (showActionButton) getString(R.string.ok) to {} else null)
        }
        when (fragment) {
            is DashboardFragment -> fragment.setMessageCallback(show)
            is DocumentsHostFragment -> fragment.setSearchCallback(show)
            is DualPaneDocumentsFragment -> fragment.setMessageCallback(show)
        }
    }

    private fun setupNavigation() {
        binding.navigationRail.inflateMenu(R.menu.home_navigation)
        binding.navigationRail.setOnItemSelectedListener { item ->
            selectItem(item.itemId, false)
            // The "More" item opens the sheet and stays unselected.
            item.itemId != R.id.more_nav_item
        }
        viewModel.navigationItemLiveData.value?.let {
            binding.navigationRail.menu.findItem(it)?.isChecked = true
        }
    }

    private fun setupMoreSheet() {
        binding.composeView?.setContent {
            MoreBottomSheet(
                isVisible = isMoreSheetVisible,
                onDismiss = { isMoreSheetVisible = false },
                onClick = { itemId ->
                    isMoreSheetVisible = false
                    selectItem(itemId, false)
                }
            )
        }
    }

    private fun observeViewModel() {
        viewModel.networkStateLiveData.observe(this) { state ->
            if (state.status == NetworkStatus.SUCCESS && state.apiName == "get_current_user_details") {
                (state.data as? DomainUser)?.let { user ->
                    viewModel.user = user
                    viewModel.saveCurrentUser(user)
                }
            }
        }
        // Each user update republishes the launcher shortcuts, which depend on the user's
        // permissions.
        viewModel.userLiveData.observe(this) { user ->
            viewModel.user = user
            ShortcutHelper.publishShortcuts(app.repository.isUserLoggedIn(), this, user.features?.templates)
        }
    }

    /**
     * A deep link to a request or my-request, and a wear launch (its lists open the request the
     * watch names), open the documents; every other launch opens the dashboard.
     */
    private fun startItemId(): Int =
        if (viewModel.isDeepLinking && (viewModel.isRequest || viewModel.isMyRequest) || intent.getBooleanExtra("from_wear", false)) {
            R.id.documents_nav_item
        } else {
            ViewIds.home_nav_item
        }

    private fun createHost(itemId: Int): Fragment? = when (itemId) {
        ViewIds.home_nav_item -> DashboardFragment().apply { arguments = launchArguments() }
        R.id.documents_nav_item -> DocumentsHostFragment().apply { arguments = launchArguments() }
        R.id.templates_nav_item -> DualPaneDocumentsFragment()
        R.id.more_sign_forms -> SignFormsListFragment()
        R.id.more_settings -> SettingsFragment()
        else -> null
    }

    /**
     * The launch extras, plus the list position or request id the deep link names and the target of
     * a notification or wear launch.
     */
    private fun launchArguments(): Bundle {
        val arguments = Bundle(intent.extras ?: Bundle())
        if (viewModel.isRequest) viewModel.fillRequestBundle(arguments)
        if (viewModel.isMyRequest) viewModel.fillMyRequestBundle(arguments)
        val notificationJson = intent.getStringExtra("Notification_info")
        if (!notificationJson.isNullOrEmpty()) {
            val info = preferences.getGson().fromJson(notificationJson, NotificationInfo::class.java)
            // Scope 0 is a request the user sent; scope 1 is one waiting for the user's signature.
            when (info.notificationScope) {
                0 -> {
                    arguments.putBoolean("is_for_sent_documents", true)
                    arguments.putString("request_id", info.id)
                }

                1 -> {
                    arguments.putString("sign_id", info.id)
                    arguments.putString("my_request_id", info.id)
                }
            }
        }
        return arguments
    }
}
