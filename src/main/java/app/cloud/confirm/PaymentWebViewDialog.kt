/*
 * Shows a payment page in a bottom sheet. A bundled local HTML page is loaded into a web view, and
 * each time a page finishes loading, a JavaScript function is called with the redirect URL given
 * to newInstance. setupDialog runs from onViewCreated. It sizes and expands the sheet, wires the
 * close button and the drag handling, and then configures and loads the web view. The web view's
 * scroll offset is kept in scrollY so the sheet's drag callback can react to it. A finished URL
 * with the success status notifies the listener and closes the sheet.
 */
package app.cloud.confirm

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.content.DialogInterface
import androidx.webkit.WebViewClientCompat
import app.resources.IntResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.views.ScrollObservableWebView
import dialogs.BottomSheetFragment
import ui.binding.WebViewSigningBinding

class PaymentWebViewDialog : BottomSheetFragment() {

    private lateinit var binding: WebViewSigningBinding
    /**
     * Vertical scroll offset of the web view content. The scroll callback in configureWebView
     * writes it, and the bottom sheet drag callback reads it.
     */
    private var scrollY: Int = 0
    /**
     * Set through setListener. It is only ever told of success, and nothing is called when the
     * sheet closes any other way.
     */
    private var listener: PaymentResultListener? = null

    companion object {
        /**
         * The URL travels in the fragment arguments, and loadPaymentPage reads it back under the
         * same key.
         */
        fun newInstance(redirectUrl: String): PaymentWebViewDialog {
            val fragment = PaymentWebViewDialog()
            val args = Bundle()
            args.putString("redirect_url", redirectUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds a javascript: call to paymentScript, quoting each String argument and escaping its
     * single quotes. For example, a'b becomes javascript:paymentScript('a\'b'). Non-String
     * arguments add no text, but a comma still follows every argument except the last.
     */
    private fun evaluatePaymentScript(vararg params: Any?) = binding.run {
        val script = buildString {
            append("javascript:")
            append("paymentScript")
            append("(")

            params.forEachIndexed { i: Int, it: Any? ->
                if (it is String) {
                    append("'")
                    append(it.replace("'", "\\'"))
                    append("'")
                }
                if (i < params.size.minus(1)) {
                    append(",")
                }
            }
            append(")")
        }
        // The progress indicator stays visible until the script has run, and the web view appears
        // 250 ms after the script's result callback.
        webView.evaluateJavascript(script) {
            Handler(Looper.myLooper()!!).postDelayed({
                progressIndicator.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }, 250)
        }
    }

    private fun expandSheet() = with(binding) {
        actionButton.visibility = View.VISIBLE
        // The sheet height is 95% of the screen height, so a 2000 px screen gives 1900 px.
        rootLayout.layoutParams.height = resources.displayMetrics.heightPixels.times(0.95).toInt()
        val bottomSheetDialog = (dialog as? BottomSheetDialog)
        bottomSheetDialog?.behavior?.apply {
            state = 3
        }

    }

    /**
     * configureWebView comes last because it starts loading the page only after the settings and
     * scroll callback are in place.
     */
    private fun setupDialog() {
        expandSheet()
        setupTexts()
        setupCloseButton()
        setupBottomSheetCallback()
        configureWebView()
    }

    private fun loadPaymentPage() = binding.webView.apply {
        val redirectUrl = requireArguments().getString("redirect_url").orDefault()
        webViewClient = object : WebViewClientCompat() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                when {
                    // This case is checked first, so a success page reports success and closes the
                    // sheet without having the script run on it.
                    url?.contains("/checkoutredirect?status=success") == true -> {
                        // Payment successful
                        listener?.onPaymentResult(true)
                        dismiss()
                    }
                    
                    // Every other finished page, including the bundled payment.html, gets the
                    // script called with the redirect URL. A null URL is ignored.
                    url != null -> {
                        // Continue with payment script for other URLs
                        evaluatePaymentScript(redirectUrl)
                    }
                }
            }
        }
        loadUrl("file:///android_asset/payment.html")
    }

    private fun setupBottomSheetCallback() {
        val bottomSheetDialog = (dialog as? BottomSheetDialog)
        bottomSheetDialog?.behavior?.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A drag that begins while the web content is scrolled away from its top
                    // resets the sheet state, so the sheet does not follow the gesture.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        if (scrollY > 0) {
                            state = 3
                        }
                    }
                    // Swiping the sheet hidden also ends the fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }
            })
        }
    }

    private fun setupCloseButton() = binding.actionButton.setOnClickListener {
        dismiss()
    }

    private fun setupTexts() = binding.run {
        statusText.text = getString(IntResourceIds.paymentTitle)
        actionButton.text = getString(IntResourceIds.closeLabel)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() = binding.webView.run {
        setOnScrollChangedCallback(object :
            ScrollObservableWebView.OnScrollChangedCallback {
            override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Only the new top offset t is kept.
                this@PaymentWebViewDialog.scrollY = t
            }
        })
        with(settings) {
            mixedContentMode = 0
            loadsImagesAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }
        // Loading starts only after the settings above have been applied.
        loadPaymentPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewSigningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The web view is destroyed before the dialog is torn down and must not be used after this
        // point.
        binding.webView.destroy()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
    }

    fun setListener(listener: PaymentResultListener) {
        this.listener = listener
    }

}
