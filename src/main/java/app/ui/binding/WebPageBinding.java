/*
 * Binds a layout holding a title, a subtitle, a frame container and a WebView under a
 * ConstraintLayout root. bind casts the root first, then resolves the four children in order and
 * throws naming the first missing id. With no inflate method here, callers pass an already
 * inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {
    public final ConstraintLayout contentLayout;
    /**
     * Filled from the webSubtitleText view, while labelText comes from webTitleText; the
     * constructor maps the title and subtitle parameters onto these differently named fields.
     */
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final FrameLayout webContainer;
    public final WebView webView;
    /**
     * Same object as contentLayout, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootLayout;

    private WebPageBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, 
                          AppCompatTextView titleText, AppCompatTextView subtitleText, 
                          FrameLayout webContainer, WebView webView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.labelText = titleText;
        this.valueText = subtitleText;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    public static WebPageBinding bind(View rootView) {
        // The root cast comes before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException even if every child exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        
        // id is reassigned before each lookup so the exception below names the first child that
        // was missing.
        id = ViewIds.webTitleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.webSubtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.webContainer;
                FrameLayout webContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (webContainer != null) {
                    id = ViewIds.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        return new WebPageBinding(root, root, titleText, subtitleText, webContainer, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
