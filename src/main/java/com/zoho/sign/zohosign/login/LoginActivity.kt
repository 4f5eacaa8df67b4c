/*
 * Shows a login screen with a walkthrough pager that advances on its own, plus three entry points
 * that hand off to DataCenterHelper: plain sign-in, sign-in with an account chooser, and sign-up.
 * Every flow uses the same callback pattern. onComplete hides the buttons and shows the loading
 * bar, onError restores them and passes the error code to handleIamError, and onSuccess stores the
 * current user's zuid and calls completeLogin, which finishes with RESULT_OK. A main-looper
 * Handler runs autoScrollRunnable every 5000 ms. It starts in onResume and is cancelled in onPause
 * and onDestroy. The ViewModel's networkState LiveData drives the progress dialog and the
 * no-internet toast.
 */
package com.zoho.sign.zohosign.login

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.auth.SignUpBase
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.accounts.zohoaccounts.AuthToken
import com.zoho.accounts.zohoaccounts.SignInCallback
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.setupPagerWithSpacing
import app.resources2.ErrorNotifier
import app.resources2.ResIdsPrimary
import app.ui.binding.PagerLayoutBinding
import app.onboarding.WalkThroughViewModel
import app.resources.IntResourceIds
import walkthrough.WalkThroughAdapter
import app.wear.WearHelper

class LoginActivity : AppCompatActivity() {

    /**
     * Used for the tablet check in onCreate and to show and dismiss the progress dialog in
     * handleNetworkState.
     */
    private val dialogManager = AppUtils.getInstance()
    /**
     * Supplies accountsHelper, repository, logout and IAM error handling to the sign-in callbacks.
     */
    private val app = ZSApplication.getInstance()

    /**
     * viewModel, binding and pagerAdapter are all assigned during onCreate, binding before init
     * and the other two inside it. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: WalkThroughViewModel
    private lateinit var binding: PagerLayoutBinding
    private lateinit var pagerAdapter: WalkThroughAdapter

    /**
     * Stays null until the first onResume. Until then, the safe calls in onPause, onDestroy and
     * the page-change callback do nothing. startAutoScroll replaces it with a new Handler on every
     * resume.
     */
    private var handler: Handler? = null

    /**
     * Enabled from creation. finishAffinity also closes the activities below this one in the task,
     * so Back leaves the app instead of returning to an earlier screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAffinity()
        }
    }

    // Advances the walkthrough pager every five seconds.
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            scrollToNextPage()
            // Re-posting from inside run keeps the cycle going until removeCallbacks is called
            // with this same object.
            handler?.postDelayed(this, 5000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets follow the user's rotation setting, while phones are locked to portrait. The
        // orientation is set before super.onCreate and before the layout is inflated.
        if (dialogManager.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        ZSApplication.getInstance().requestInAppReview(this)

        binding = PagerLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        enableEdgeToEdge()
        binding.root.applyEdgeToEdgeInsets(window)
        // Registered with this activity as lifecycle owner, so the callback is dropped
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(autoScrollRunnable)
    }

    override fun onPause() {
        super.onPause()
        handler?.removeCallbacks(autoScrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }

    /**
     * The listener is registered before the adapter is set, so page selections made while the
     * pager is being set up still update the indicator.
     */
    private fun init() {
        viewModel = ViewModelProvider(this)[WalkThroughViewModel::class.java]
        setupPageChangeListener()
        setupPager()
        observeViewModelState()
        setupClickListeners()
        // When the activity was opened with this extra set, sign-in starts at once without a
        // button tap. A missing extra reads as false.
        val signInFromWidget = intent?.getBooleanExtra("sign_in_from_widget", false).orDefaultBoolean()
        if (signInFromWidget) {
            signIn()
        }
    }

    private fun observeViewModelState() {
        // The observer is bound to this activity's lifecycle, so state changes only reach
        // handleNetworkState while the activity is at least started.
        viewModel.networkState.observe(this) { networkState ->
            handleNetworkState(networkState)
        }
    }

    /**
     * Only the "log_out" api name opens the progress dialog, on LOADING, and dismisses it on
     * FAILED. SUCCESS dismisses the dialog for any api name but shows the buttons again only for
     * "log_out". For example, the sign-in flows post LOADING with "sign_in_present_chooser", which
     * matches no branch, so those flows rely on loadingBar instead.
     */
    private fun handleNetworkState(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.SUCCESS -> {
                if (state.apiName == "log_out") {
                    showLoginOptionsViews()
                }
                dialogManager.dismissProgressDialog(supportFragmentManager)
            }
            NetworkStatus.FAILED -> {
                if (state.apiName == "log_out") {
                    dialogManager.dismissProgressDialog(supportFragmentManager)
                }
            }
            NetworkStatus.LOADING -> {
                if (state.apiName == "log_out"){
                    dialogManager.showProgressDialog(state.message, supportFragmentManager)
                }
            }
            NetworkStatus.NO_INTERNET -> {
                showToast(this, getString(IntResourceIds.noInternetConnection))
                dialogManager.dismissProgressDialog(supportFragmentManager)
            }
            NetworkStatus.NONE -> {

            }
        }
    }

    /**
     * Each button disables only itself before launching its flow, which blocks repeated taps. The
     * matching onComplete or onError makes it clickable again. When offline, the tap only shows a
     * toast and the button stays clickable.
     */
    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener {
            if (isNetworkConnected()) {
                binding.primaryButton.isClickable = false
                signIn()
            } else {
                showDefaultToast(this)
            }
        }
        binding.secondaryButton.setOnClickListener {
            if (isNetworkConnected()) {
                binding.secondaryButton.isClickable = false
                signInWithChooser()
            } else {
                showDefaultToast(this)
            }
        }
        binding.actionRow.setOnClickListener {
            if (isNetworkConnected()) {
                binding.actionRow.isClickable = false
                startSignUp()
            } else {
                showDefaultToast(this)
            }
        }
    }

    /**
     * On success the loading bar is left visible, because completeLogin finishes the activity.
     */
    private fun signIn() {
        val dataCenterHelper = DataCenterHelper.getInstance(this)
        dataCenterHelper.signIn(this, object : SignInCallback() {

            override fun onComplete() {
                viewModel.networkState.postValue(ZSNetworkState.loading(apiName = "sign_in_present_chooser"))
                hideLoginOptions()
                binding.loadingBar.visibility = View.VISIBLE
                binding.primaryButton.isClickable = true
            }

            override fun onSuccess(iamToken: AuthToken?) {
                val currentUser = app.accountsHelper.getCurrentUser()
                // A null user or zuid is replaced by orDefaultString's default before being
                // stored.
                app.repository.setCurrentZuid(currentUser?.zuid.orDefaultString())
                completeLogin(currentUser)
            }

            // runOnUiThread moves the view updates onto the main thread whichever thread delivers
            // the error. A null errorCode skips the error message but still restores the buttons
            // and hides the loading bar.
            override fun onError(errorCode: ErrorCode?) {
                @Suppress("DEPRECATION")
                runOnUiThread {
                    if (errorCode != null) {
                        handleIamError(errorCode)
                    }
                    showLoginOptions()
                    binding.loadingBar.visibility = View.GONE
                    binding.primaryButton.isClickable = true
                }
            }
        })
    }

    /**
     * Follows the same steps as signIn, but passes a SignUpBase callback and the
     * accountChooserParams string, and re-enables secondaryButton instead of primaryButton.
     */
    @Suppress("DEPRECATION")
    private fun signInWithChooser() {
        val dataCenterHelper = DataCenterHelper.getInstance(this)
        dataCenterHelper.signIn(this, object : SignUpBase() {

            override fun onComplete() {
                viewModel.networkState.postValue(ZSNetworkState.loading(apiName = "sign_in_present_chooser"))
                hideLoginOptions()
                binding.loadingBar.visibility = View.VISIBLE
                binding.secondaryButton.isClickable = true
            }

            override fun onSuccess(iamToken: AuthToken?) {
                val currentUser = app.accountsHelper.getCurrentUser()
                app.repository.setCurrentZuid(currentUser?.zuid.orDefaultString())
                completeLogin(currentUser)
            }

            override fun onError(errorCode: ErrorCode?) {
                @Suppress("DEPRECATION")
                runOnUiThread {
                    if (errorCode != null) {
                        handleIamError(errorCode)
                    }
                    showLoginOptions()
                    binding.secondaryButton.setClickable(true)
                    binding.loadingBar.visibility = View.GONE
                }
            }
        }, getString(ResIdsPrimary.accountChooserParams))
    }

    /**
     * The indicator is synced first so the dots match the page kept across a pause. The first
     * advance comes 5000 ms after resuming.
     */
    private fun startAutoScroll() {
        updatePageIndicator()
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(autoScrollRunnable, 5000)
    }

    /**
     * Like the sign-in flows, except onError also calls app.logout() before the buttons are shown
     * again.
     */
    private fun startSignUp() {

        val dataCenterHelper = DataCenterHelper.getInstance(this)
        dataCenterHelper.signUp(this, object : SignInCallback() {

            override fun onComplete() {
                viewModel.networkState.postValue(ZSNetworkState.loading(apiName = "present_sign_up_page"))
                hideLoginOptions()
                binding.loadingBar.visibility = View.VISIBLE
                binding.actionRow.isClickable = true
            }

            override fun onSuccess(iamToken: AuthToken?) {
                val currentUser = app.accountsHelper.getCurrentUser()
                app.repository.setCurrentZuid(currentUser?.zuid.orDefaultString())
                completeLogin(currentUser)
            }

            override fun onError(errorCode: ErrorCode?) {
                @Suppress("DEPRECATION")
                runOnUiThread {
                    if (errorCode != null) {
                        handleIamError(errorCode)
                    }
                    app.logout()
                    showLoginOptions()
                    binding.loadingBar.visibility = View.GONE
                    binding.actionRow.setClickable(true)
                }
            }
        })
    }

    /**
     * A null user skips onUserSignedIn, but the network cache is still cleared, the wear side is
     * still notified and the activity still finishes with RESULT_OK. setResult has to come before
     * finish for the caller to receive the result.
     */
    private fun completeLogin(currentUser: AppConfig?){
        currentUser?.let { app.onUserSignedIn(it) }
        NetworkProvider.clearAllNetwork()
        WearHelper.notifyLoggedIn(this)
        setResult(RESULT_OK)
        finish()
    }

    private fun setupPager() {
        val items = viewModel.walkThroughItems
        pagerAdapter = WalkThroughAdapter(this, items)
        binding.pager.adapter = pagerAdapter
        // The walkthrough has three pages, all kept laid out (scrollToNextPage wraps at the limit).
        binding.pager.setupPagerWithSpacing(pageLimit = 3)
    }

    private fun scrollToNextPage() {
        // Uses offscreenPageLimit, set to 3 in setupPager, as the page count. For example, from
        // page 2 the check is 3 >= 3, so the pager wraps to 0; from page 0 it moves to 1. The wrap
        // point follows the limit, not the adapter's item count.
        if (binding.pager.currentItem + 1 >= binding.pager.offscreenPageLimit) {
            binding.pager.currentItem = 0
        } else {
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
        updatePageIndicator()
    }

    /**
     * Both swipes and programmatic changes of currentItem select a page. Each selection cancels
     * the pending advance and schedules a new one 5000 ms later, so a manual swipe restarts the
     * countdown.
     */
    private fun setupPageChangeListener() {
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator()
                handler?.removeCallbacks(autoScrollRunnable)
                handler?.postDelayed(autoScrollRunnable, 5000)
            }
        })
    }

    private fun updatePageIndicator() {
        // Only positions 0 to 2 have a dot. Any other position leaves the current selection as it
        // is.
        when (binding.pager.currentItem) {
            0 -> {
                binding.imageOne.isSelected = true
                binding.imageTwo.isSelected = false
                binding.imageThree.isSelected = false
            }
            1 -> {
                binding.imageOne.isSelected = false
                binding.imageTwo.isSelected = true
                binding.imageThree.isSelected = false
            }
            2 -> {
                binding.imageOne.isSelected = false
                binding.imageTwo.isSelected = false
                binding.imageThree.isSelected = true
            }
        }
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so the pager and loading bar do not shift while a
     * flow runs.
     */
    private fun hideLoginOptions() {
        binding.primaryButton.visibility = View.INVISIBLE
        binding.secondaryButton.visibility = View.INVISIBLE
        binding.actionRow.visibility = View.INVISIBLE
    }

    private fun showLoginOptions() {
        binding.primaryButton.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.actionRow.visibility = View.VISIBLE
    }

    /**
     * Has the same body as showLoginOptions. handleNetworkState calls it after a successful
     * "log_out".
     */
    private fun showLoginOptionsViews() {
        binding.primaryButton.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.actionRow.visibility = View.VISIBLE
    }

    /**
     * Hands the code to the application's IAM handler. showError toasts the text it is given.
     * onDismiss toasts the code's own description and then calls viewModel.logout().
     */
    fun handleIamError(iamErrorCodes: ErrorCode) {
        app.handleIamError(iamErrorCodes, object : ErrorNotifier {
            override fun showError(description: String) {
                showToast(this@LoginActivity, description)
            }

            override fun onDismiss() {
                showToast(this@LoginActivity, iamErrorCodes.description)
                viewModel.logout()
            }
        })
    }
}
