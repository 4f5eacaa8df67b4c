/*
 * Subclasses the platform web view so that other code can follow the page's scroll offsets as they
 * change. A single optional callback is stored, and it receives every offset change after the web
 * view's own handling has run.
 */
package com.zoho.sign.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view that reports its scroll position changes to a callback.
 */
class ScrollObservableWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    interface OnScrollChangedCallback {
        fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and passing null stops the
     * reports.
     */
    private var onScrollChangedCallback: OnScrollChangedCallback? = null

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after super, so the view's scroll state already holds the new left and top when the
        // listener reads it; does nothing when no listener is set.
        onScrollChangedCallback?.onScrolled(l, t, oldl, oldt)
    }
}
