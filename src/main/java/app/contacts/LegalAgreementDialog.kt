/*
 * Shows a legal agreement as HTML in a bottom sheet and closes it according to the outcome of
 * loading it. initView reads the arguments into LegalTermsViewModel, sets up the two buttons,
 * starts observing the view model's network state and then asks it to fetch the terms. On SUCCESS
 * the account details' agreement text is wrapped in a dark or light HTML template and loaded into
 * the WebView, whose client swaps the progress indicator for the page. NO_INTERNET and FAILED
 * states close the sheet after a toast or an error dialog, and only the secondary button notifies
 * the listener.
 */
package app.contacts

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewClientCompat
import app.resources.AnimResourceIds
import app.resources.IntResourceIds
import app.signing.LegalTermsViewModel
import com.zoho.sign.sdk.extension.isNightModeFlag
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainAccountDetails
import dialogs.BottomSheetFragment
import ui.binding.WebPageBinding

internal class LegalAgreementDialog : BottomSheetFragment() {

    /**
     * Every use goes through safe calls, so a null binding makes those updates do nothing.
     */
    private var binding: WebPageBinding? = null

    /**
     * Created on first use, scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: LegalTermsViewModel by lazy {
        ViewModelProvider(this)[LegalTermsViewModel::class.java]
    }

    /**
     * Set through setListener; only the secondary button's click reaches it.
     */
    private var listener: FolderFilterDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun WebView.startWebViewAnimation() {
        // Page callbacks can arrive after the fragment is detached, and requireContext would then
        // throw, so the animation is skipped.
        if (!isAdded) return
        val animation = AnimationUtils.loadAnimation(requireContext(), AnimResourceIds.webViewEnter)
        startAnimation(animation)
    }

    private fun initView() {
        // Arguments must be read before updateViews uses the button settings, and observation
        // starts before the fetch so its states reach handleNetworkState.
        viewModel.readArguments(requireArguments())

        updateViews()
        bindClickListeners()
        observeNetworkState()

        viewModel.fetchLegalTerms()
    }

    private fun updateViews() {
        // The secondary button carries the positive label; the default string resource is passed
        // to nullLiteralOrDefault as the fallback.
        binding?.secondaryButton?.text = (viewModel.positiveButtonText.nullLiteralOrDefault(getString(IntResourceIds.defaultPositiveButtonText)))
        // The primary button acts as cancel and is removed from layout with GONE when
        // showCancelButton is false.
        binding?.primaryButton?.visibility = if (viewModel.showCancelButton) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        binding?.primaryButton?.setOnClickListener { dismiss() }

        binding?.secondaryButton?.setOnClickListener {
            // The sheet is dismissed before the listener is told, so the listener runs with the
            // dialog already closing.
            dismiss()
            listener?.onFilterDismissed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadAgreement(accountDetails: DomainAccountDetails?) {
        // With null details nothing is loaded and the current views stay as they are.
        accountDetails?.let { details ->
            val text = details.legalAgreement
            binding?.webView?.isEnabled = false
            binding?.webView?.webViewClient = object : WebViewClientCompat() {
                override fun onPageFinished(view: WebView, url: String) {
                    binding?.progressIndicator?.visibility = View.GONE
                    binding?.webView?.visibility = View.VISIBLE
                    // The secondary button is enabled only once the page has finished loading.
                    binding?.secondaryButton?.isEnabled = true
                    view.startWebViewAnimation()
                    super.onPageFinished(view, url)
                }

                // The page stays hidden behind the progress indicator from start to finish, so it
                // first appears with the enter animation.
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    binding?.progressIndicator?.visibility = View.VISIBLE
                    binding?.webView?.visibility = View.GONE
                }
            }

            binding?.webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding?.webView?.settings?.javaScriptEnabled = true
            binding?.webView?.settings?.builtInZoomControls = false
            binding?.webView?.setBackgroundColor(Color.TRANSPARENT)
            binding?.webView?.webChromeClient = WebChromeClient()

            // Night mode and light mode wrap the agreement in different HTML templates
            val loadHtml = if (resources.configuration.uiMode.isNightModeFlag()) {
                // The agreement text is inserted into the format specifiers of the template string
                // resource.
                String.format(getString(IntResourceIds.legalAgreementHtmlDark), text)
            } else {
                String.format(getString(IntResourceIds.legalAgreementHtmlLight), text)
            }

            // The HTML is passed inline with a null base URL and null history URL.
            binding?.webView?.loadDataWithBaseURL(null, loadHtml, "text/html", "UTF-8", null)
        }
    }

    private fun observeNetworkState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.networkState.observe(viewLifecycleOwner) { handleNetworkState(it) }
    }

    private fun handleNetworkState(state: NetworkState) {
        when (state.status) {
            NetworkStatus.LOADING -> binding?.webView?.visibility = View.VISIBLE
            NetworkStatus.NO_INTERNET -> {
                requireContext().showDefaultToast()
                dismiss()
            }
            NetworkStatus.FAILED -> {
                getSdkUtil().showErrorDialog(
                    context = requireContext(),
                    signSDKException = state.signSDKException,
                    fragmentManager = parentFragmentManager,
                )
                dismiss()
            }
            // A non-null data value of another type makes this cast throw ClassCastException.
            NetworkStatus.SUCCESS -> loadAgreement(state.data as DomainAccountDetails?)
            else -> {}
        }
    }

    fun setListener(listener: FolderFilterDismissListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Packs the arguments under fixed string keys; by default the positive text is empty,
         * cancel is shown and isFromSMS is false.
         */
        fun newInstance(
            accessCode: String?,
            positiveButtonText: String = "",
            showCancelButton: Boolean = true,
            isFromSMS: Boolean = false
        ) = LegalAgreementDialog().apply {
            arguments = bundleOf(
                "access_code" to accessCode,
                "positiveButtonText" to positiveButtonText,
                "showCancelButton" to showCancelButton,
                "is_from_sms" to isFromSMS
            )
        }
    }
}
