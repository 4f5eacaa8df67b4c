/*
 * Binds a signing screen, a constraint layout that holds a guideline, a scroll-observable web
 * view, an action button, a progress indicator and a status text, each found by id. bind looks the
 * five children up in turn and fails on the first one that is missing. inflate builds the layout
 * and passes its root to bind. The root is kept twice: as rootView for getRoot and as the public
 * rootLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.sign.sdk.views.ScrollObservableWebView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebViewSigningBinding {

    public final MaterialButton actionButton;
    public final Guideline guideline;
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final CircularProgressIndicator progressIndicator;
    public final TextView statusText;
    public final ScrollObservableWebView webView;

    private WebViewSigningBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, Guideline guideline, ScrollObservableWebView webView, MaterialButton actionButton, CircularProgressIndicator progressIndicator, TextView statusText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.webView = webView;
        this.actionButton = actionButton;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
    }

    public static WebViewSigningBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is updated before every lookup so that, on failure, it names the missing child. For
        // example, if the progress indicator is absent, the message carries the resource name of
        // signingProgressIndicator.
        int id = ResourceIds.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = ResourceIds.signingWebView;
            ScrollObservableWebView webView = (ScrollObservableWebView) ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                id = ResourceIds.signingActionButton;
                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = ResourceIds.signingProgressIndicator;
                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                    if (progressIndicator != null) {
                        id = ResourceIds.signingStatusText;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (statusText != null) {
                            // The same root is passed as both rootView and rootLayout.
                            return new WebViewSigningBinding(constraintLayout, constraintLayout, guideline, webView, actionButton, progressIndicator, statusText);
                        }
                    }
                }
            }
        }
        // This is reached only when a child is missing. Because the checks are nested, no later
        // child is looked up after the first miss.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static WebViewSigningBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so bind receives the inflated root. When attachToParent is true, viewGroup
        // must be non-null.
        View root = layoutInflater.inflate(LayoutIds.webViewSigning, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same layout object that rootLayout holds.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
