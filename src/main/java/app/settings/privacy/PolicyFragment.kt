/*
 * Shows one of two policy web pages inside a settings pane, chosen by an enum stored in the
 * fragment arguments by the two factory methods. onCreate finds the parent host and reads the
 * policy type, onCreateView inflates the layout and sets the title, and onViewCreated sets up the
 * toolbar, the WebView clients and the offline notice, then loads the page or restores it. While
 * the fragment is resumed, a back callback sits on the activity dispatcher, and a back press hands
 * control to the host's handleBackPress. Links the user taps that lead away from the policy page
 * open a redirection dialog instead of loading in place.
 */
package app.settings.privacy

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.resources.DrawableRes
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.WebViewToolbarBinding
import com.zoho.sign.sdk.extension.isNetworkConnected
import androidx.appcompat.content.res.AppCompatResources
import redirection.RedirectionDialogFragment

internal class PolicyFragment : ZSBaseFragment() {

    /**
     * Each constant holds the address loaded on first display, and shouldOverrideUrlLoading
     * compares navigations against it.
     */
    private enum class PolicyType(
        val url: String,
    ) {
        PRIVACY(
            url = "https://www.vendor.example/privacy.html",
        ),
        TERMS_OF_SERVICE(
            url = "https://www.vendor.example/terms.html",
        ),
    }

    companion object {
        private const val ARG_POLICY_TYPE = "arg_policy_type"

        /**
         * The type is stored in the arguments Bundle rather than a field, so it survives fragment
         * recreation and onCreate can read it back.
         */
        fun newPrivacyInstance(): PolicyFragment {
            val fragment = PolicyFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_POLICY_TYPE, PolicyType.PRIVACY)
            fragment.arguments = bundle
            return fragment
        }

        fun newTermsInstance(): PolicyFragment {
            val fragment = PolicyFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_POLICY_TYPE, PolicyType.TERMS_OF_SERVICE)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var policyType: PolicyType

    private lateinit var binding: WebViewToolbarBinding

    /**
     * Enabled from construction. onResume adds it, and onDestroyView and onRefreshRequested remove
     * it, so it intercepts back presses only while this fragment is showing.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Only top-frame navigations that the user started and that leave the policy page are
            // diverted, and returning true cancels the WebView load. A redirect with no gesture,
            // or one inside a subframe, takes the default path.
            if (request.isForMainFrame &&
                request.hasGesture() &&
                request.url.toString() != policyType.url
            ) {
                RedirectionDialogFragment.show(
                    redirectionUrl = request.url.toString(),
                    fragmentManager = childFragmentManager,
                )
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar hides once progress reaches 100 and shows for any lower value, so a new load
            // brings it back.
            binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    }

    /**
     * Assigned only when the parent is a SettingsFragment; otherwise it stays null and a back
     * press only removes the callback.
     */
    private var host: PaneController? = null

    private fun findHost(fragment: Fragment?) {
        if (fragment is SettingsFragment) {
            host = fragment
        }
    }

    private fun getTitleText(): String {
        return when (policyType) {
            PolicyType.PRIVACY -> getString(ResIdsPrimary.privacyPolicyTitle)
            PolicyType.TERMS_OF_SERVICE -> getString(ResIdsPrimary.termsOfServiceTitle)
        }
    }

    /**
     * The callback is removed first so later back presses reach other dispatcher callbacks, then
     * the host is asked to close the right pane.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backCallback.remove()
        host?.handleBackPress(isRightPane = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        findHost(parentFragment)
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // API 33 added the typed getSerializable, and older releases use the untyped call with a
        // safe cast. A missing or wrongly typed argument falls back to PRIVACY.
        policyType =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(ARG_POLICY_TYPE, PolicyType::class.java)
            } else {
                bundle.getSerializable(ARG_POLICY_TYPE) as? PolicyType
            } ?: PolicyType.PRIVACY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewToolbarBinding.inflate(inflater, container, false)
        binding.setTitle(getTitleText())
        return binding.root
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        // Removing before adding keeps a single registration even when onResume runs repeatedly;
        // passing this as owner also ties the callback to the fragment lifecycle.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(owner = this, onBackPressedCallback = backCallback)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView history and page so that onViewCreated can restore them rather than
        // reload.
        binding.webView.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        // In tablet landscape no back arrow is shown. Elsewhere the arrow sends the press through
        // the activity dispatcher, which reaches backCallback while it is registered.
        toolbar.navigationIcon = if (dialogHelper.isTabletLandscape()) {
            null
        } else {
            AppCompatResources.getDrawable(requireContext(), DrawableRes.backArrow)
        }
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        val noNetworkContainer = binding.toolbarHolder.noNetworkContainer
        // Connectivity is checked once, when the view is created; offline, the notice shows and
        // nothing loads, and this fragment makes no later retry.
        noNetworkContainer.visibility = if (isNetworkConnected()) View.GONE else View.VISIBLE

        if (isNetworkConnected()) {
            // A fresh creation loads the policy address, and a recreation restores the saved
            // WebView state instead.
            if (savedInstanceState == null) {
                webView.loadUrl(policyType.url)
            } else {
                webView.restoreState(savedInstanceState)
            }
        }
    }
}
