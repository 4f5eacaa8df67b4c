/*
 * Shows a bottom sheet with a WebView for a third-party signing flow and reports back to a
 * listener when the flow finishes. newInstance packs the arguments, and onViewCreated runs
 * initViews, which sizes the sheet, wires the title, close button and sheet callback, and then
 * loads a bundled asset page. A WebViewClient matches each exact URL. Signing pages get
 * eMudhraOrAadhaarScript called with the transaction reference and redirect URL, and once loaded
 * they have their cancel button removed before the web view is shown. Redirects under the SDK base
 * URL notify the listener and dismiss, and policy links open in an external app. scrollY is shared
 * between the web view's scroll callback and the sheet's drag handling.
 */
package app.cloud.confirm

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources.IntResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.views.ScrollObservableWebView
import dialogs.BottomSheetFragment
import ui.binding.WebViewSigningBinding

/**
 * Must be built through newInstance, because requireArguments throws when no arguments bundle is
 * set.
 */
class EMudhraSignDialog : BottomSheetFragment() {

    private lateinit var binding: WebViewSigningBinding
    /**
     * Set through setListener; when null, finishing the flow still dismisses but notifies nobody.
     */
    private var listener: PaymentResultListener? = null
    /**
     * Stays -1 until initViews reads the argument; the value 20 selects the "cancel" button id and
     * the extra dropdown removal.
     */
    private var cloudProviderId = -1

    /**
     * Last vertical scroll offset of the web view, written by the scroll callback and read while
     * the sheet is dragged.
     */
    private var scrollY = 0

    private fun setupBottomSheet() {
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            val sheetBehavior = bottomSheetDialog.behavior
            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            // keep the sheet expanded while the page is scrolled down
                            if (scrollY > 0) {
                                // Snapping back to expanded cancels the drag while the page is not
                                // at its top, so the swipe does not pull the sheet down.
                                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                        // A sheet swiped fully away also dismisses the fragment, which runs
                        // onDismiss and destroys the web view.
                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }
            })
        }
    }

    private fun setupDismissButton() {
        binding.actionButton.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun setupTitle() {
        // A missing "title" argument makes getString return null, and the template then prints the
        // text "null".
        val title = "${getString(IntResourceIds.resUpperV3)} ${requireArguments().getString("title")}"
        binding.statusText.text = title
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.setOnScrollChangedCallback(object : ScrollObservableWebView.OnScrollChangedCallback {
            override fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                scrollY = top
            }
        })

        val settings = binding.webView.settings
        // Blocks insecure subresources from loading inside secure pages.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Together with loadWithOverviewMode, this zooms the page out so its full width fits the
        // view.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Needed because every interaction with the page goes through evaluateJavascript.
        settings.javaScriptEnabled = true

        loadSigningPage()
    }

    private fun callPageScript(vararg params: Any) {
        // Backslashes are escaped before quotes so the backslash added for a quote is not doubled;
        // for example ab'c becomes 'ab\'c'.
        val commandString = "javascript:eMudhraOrAadhaarScript(${
            params.joinToString(",") {
                if (it is String) "'${it.replace("\\", "\\\\").replace("'", "\\'")}'" else ""
            }
        })"
        binding.webView.evaluateJavascript(commandString, ::ignoreScriptResult)
    }

    private fun ignoreScriptResult(s: String) {}

    private fun removeCancelButton(cancelBtnId: String) {
        // The id is inserted without escaping; only the fixed ids "cancel" and "cancelBtn" are
        // passed in.
        val commandString = "javascript:" +
                "var element = document.getElementById('$cancelBtnId');" +
                "element.parentElement.removeChild(element);"
        binding.webView.evaluateJavascript(commandString, ::showWebViewAfterCancel)
    }

    /**
     * Second step of the removal chain: provider 20 goes on to remove the dropdown and is revealed
     * in that callback, while other providers are revealed now.
     */
    private fun showWebViewAfterCancel(s: String) {
        if (cloudProviderId == 20)
            removeDropDown("dropdownASPDetails")
        else {
            binding.progressIndicator.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }
    }

    private fun removeDropDown(dropDownId: String) {
        val commandString = "javascript:" +
                "var element = document.getElementById('$dropDownId');" +
                "element.parentElement.removeChild(element);"
        binding.webView.evaluateJavascript(commandString, ::showWebViewAfterDropDown)
    }

    private fun showWebViewAfterDropDown(s: String) {
        binding.progressIndicator.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
    }

    private fun expandBottomSheet() {
        binding.actionButton.visibility = View.VISIBLE

        // making the height 95% of screen height
        val rootLayoutParams = binding.rootLayout.layoutParams
        // For example, a 2000 px tall screen gives 1900; toInt truncates any fraction.
        rootLayoutParams.height = (resources.displayMetrics.heightPixels * 0.95).toInt()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initViews() {
        // getInt yields 0 when the key is absent.
        cloudProviderId = requireArguments().getInt("cloud_provider_id")

        expandBottomSheet()
        setupTitle()
        setupDismissButton()
        setupBottomSheet()
        // Runs last because loading starts here, and the page callbacks use the binding and
        // cloudProviderId set above.
        setupWebView()
    }

    /**
     * Loads the eMudhra or Aadhar web view.
     */
    private fun loadSigningPage() {
        // Missing arguments are replaced through orDefaultString before they are passed to the
        // page script.
        val redirectUrl = requireArguments().getString("redirect_url").orDefaultString()
        val transactionRef = requireArguments().getString("transaction_reference").orDefaultString()

        // All three callbacks compare the whole URL string, so an added query string or trailing
        // slash falls through to the default handling.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The base-URL cases are rebuilt from the SDK repository on every call, so they
                // follow its current base URL.
                when (url) {
                    "${ZSSDK.getInstance().zssdkRepository.getBaseUrl()}/emudhraredirect",
                    "${ZSSDK.getInstance().zssdkRepository.getBaseUrl()}/emaadhaar" -> {
                        listener?.onPaymentResult()
                        dismiss()
                    }

                    "file:///android_asset/thirdPartySigningScript/eMudhraOrAadhaar.html",
                    "https://authenticate.e-mudhra.com/index.jsp",
                    "https://authenticate.e-mudhra.com/AadhaareSign.jsp" -> {
                        // Arguments reach the page script in this order: transaction reference,
                        // then redirect URL.
                        callPageScript(transactionRef, redirectUrl)
                    }

                    "https://policies.google.com/privacy",
                    "https://policies.google.com/terms",
                    "https://e-mudhra.com/Repository/cps/eKYC-Subscriber-Agreement.pdf" -> {
                        openExternalUrl(url)
                    }

                    else -> dismiss()
                }
                super.onPageStarted(view, url, favicon)
            }

            // There is no default branch here, so unlisted URLs load and are then handled by
            // onPageStarted.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                when (url) {
                    "${ZSSDK.getInstance().zssdkRepository.getBaseUrl()}/emudhraredirect",
                    "${ZSSDK.getInstance().zssdkRepository.getBaseUrl()}/emaadhaar" -> {
                        listener?.onPaymentResult()
                        dismiss()
                    }

                    "file:///android_asset/thirdPartySigningScript/eMudhraOrAadhaar.html",
                    "https://authenticate.e-mudhra.com/index.jsp",
                    "https://authenticate.e-mudhra.com/AadhaareSign.jsp" -> {
                        callPageScript(transactionRef, redirectUrl)
                    }

                    "https://policies.google.com/privacy",
                    "https://policies.google.com/terms",
                    "https://e-mudhra.com/Repository/cps/eKYC-Subscriber-Agreement.pdf" -> {
                        openExternalUrl(request.url.toString())
                    }
                }
                // Returning false lets the web view load every URL itself, including the ones
                // handled above.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                when (url) {
                    "file:///android_asset/thirdPartySigningScript/eMudhraOrAadhaar.html",
                    "https://authenticate.e-mudhra.com/index.jsp",
                    "https://authenticate.e-mudhra.com/AadhaareSign.jsp" -> {
                        val cancelBtnId = if (cloudProviderId == 20) {
                            "cancel"
                        } else "cancelBtn"
                        // Removal runs asynchronously; the view is revealed right away below and
                        // again by the callback chain.
                        removeCancelButton(cancelBtnId)

                        binding.progressIndicator.visibility = View.GONE
                        binding.webView.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Entry point of the flow: starting this asset triggers the page script call in
        // onPageStarted.
        binding.webView.loadUrl("file:///android_asset/thirdPartySigningScript/eMudhraOrAadhaar.html")
    }

    fun openExternalUrl(url: String?) {
        val externalLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With no app to handle the link, nothing happens and startActivity is never reached.
        if (externalLinkIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(externalLinkIntent)
        }
    }

    /**
     * Call before showing the dialog; onPaymentResult fires when a base-URL redirect is reached.
     */
    fun setListener(listener: PaymentResultListener) {
        this.listener = listener
    }

    private fun ignorePauseResult(s: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebViewSigningBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Destroyed before super so the page stops running; the web view must not be used after
        // this.
        binding.webView.destroy()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        // pauseAudio must be defined by the loaded page; its result is discarded.
        binding.webView.evaluateJavascript("pauseAudio();", ::ignorePauseResult)
        super.onPause()
    }

    companion object {
        /**
         * These keys must match the ones read by setupTitle, initViews and loadSigningPage.
         */
        fun newInstance(
            title: String,
            redirectUrl: String,
            transactionReference: String,
            cloudProviderId: Int,
        ): EMudhraSignDialog {
            return EMudhraSignDialog().also {
                it.arguments = Bundle().apply {
                    putString("title", title)
                    putString("redirect_url", redirectUrl)
                    putString("transaction_reference", transactionReference)
                    putInt("cloud_provider_id", cloudProviderId)
                }
            }
        }
    }
}
