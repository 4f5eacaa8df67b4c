/*
 * Binds the web page layout: a coordinator root holding a content layout, two buttons, a progress
 * indicator, a title text, a WebView and a footer row. inflate builds the layout detached, adds it
 * to the parent when asked, and calls bind. bind casts the root first, then finds the seven
 * children by id in a fixed order; the first one absent ends the search and is reported by
 * resource name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instance of {@link CoordinatorLayout} to display web pages
 */
public final class WebPageBinding {
    /**
     *  {@link CoordinatorLayout}
     */
    private final CoordinatorLayout rootView;

    /**
     * {@link ConstraintLayout} view
     */
    public final ConstraintLayout contentLayout;

    /**
     * {@link MaterialButton} view
     */
    public final MaterialButton primaryButton;

    /**
     * {@link MaterialButton} view
     */
    public final MaterialButton secondaryButton;

    /**
     * {@link CircularProgressIndicator} view
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * {@link TextView} view
     */
    public final TextView titleText;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout footerLayout;

    /**
     * {@link CoordinatorLayout} view
     */
    public final CoordinatorLayout coordinator;

    /**
     * {@link WebView} view
     */
    public final WebView webView;

    /**
     * Root {@link CoordinatorLayout}
     *
     * @param rootView               {@link CoordinatorLayout} item
     * @param coordinator            {@link CoordinatorLayout} item
     * @param contentLayout          {@link ConstraintLayout} item
     * @param primaryButton          {@link MaterialButton} item
     * @param secondaryButton        {@link MaterialButton} item
     * @param progressIndicator      {@link CircularProgressIndicator} item
     * @param titleText              {@link TextView} item
     * @param webView                {@link WebView} item
     * @param footerLayout           {@link LinearLayout} item
     */
    private WebPageBinding(
            CoordinatorLayout rootView,
            CoordinatorLayout coordinator,
            ConstraintLayout contentLayout,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            CircularProgressIndicator progressIndicator,
            TextView titleText,
            WebView webView,
            LinearLayout footerLayout) {
        this.rootView = rootView;
        // rootView and coordinator receive the same object, the root cast in bind.
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        // Parameter types fix where each view goes except for the two MaterialButtons, which bind
        // must pass primary first to match its lookups.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.webView = webView;
        // The footer is a LinearLayout, and like every other field it is never null once bind
        // succeeds.
        this.footerLayout = footerLayout;

    }

    /**
     * Get root {@link CoordinatorLayout}
     *
     * @return {@link CoordinatorLayout}
     */
    public CoordinatorLayout getRoot() {
        // Returns the root received by bind, the same object as coordinator.
        return rootView;
    }

    public static WebPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply the root's layout
        // params; addView below attaches it only on request.
        View root = inflater.inflate(LayoutIds.web_page, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebPageBinding bind(View rootView) {
        // Casting before the lookups means a root of another type throws ClassCastException at
        // once, whatever children exist.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        int id;
        // Every break leaves id set to the lookup that failed, which the message reports.
        missingId:
        {
            // The content layout is checked first, so a layout missing several views reports the
            // content id.
            id = ResourceIds.web_page_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.web_page_primary_button;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.web_page_secondary_button;
            // The two buttons share a type, so swapping their ids would compile and bind the wrong
            // views.
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.web_page_progress;
            // The indicator cast requires a CircularProgressIndicator; another progress view with
            // this id throws ClassCastException.
            CircularProgressIndicator progressIndicator =
                    (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.web_page_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.web_page_web_view;
            // The WebView is bound like any other child; no settings or client are applied here,
            // so any setup happens after bind returns.
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ResourceIds.web_page_footer;
            // This is the last lookup; reaching the return means all seven children were found.
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new WebPageBinding(coordinator, coordinator,
                    contentLayout, primaryButton, secondaryButton, progressIndicator,
                    titleText, webView, footerLayout);
        }
        // getResourceName throws Resources.NotFoundException for an unknown id, which would
        // replace the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout without the WebView yields the text followed by the resource name of
        // web_page_web_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
