/*
 * Holds the view bindings for a dashboard-style layout whose root is a ConstraintLayout. bind
 * looks up each child by resource id. It requires the buttons, the progress indicator, the image
 * and the three text views, and accepts guidelines and cards that are absent. It either returns a
 * holder of all the references or throws, naming the first required view that is missing. inflate
 * builds the view tree from a layout resource and then calls bind, so both ways of getting an
 * instance pass the same checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding2 {

    /**
     * The view that every lookup searched under. It is kept private and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Nullable because bind stores whatever the lookup returned, including null when the layout
     * has no such guideline.
     */
    @Nullable
    public final Guideline guidelineStart;

    @Nullable
    public final Guideline guidelineTop;

    @Nullable
    public final Guideline guidelineEnd;

    @Nullable
    public final Guideline guidelineBottom;

    /**
     * bind throws before construction if this indicator is absent, so the field is never null.
     */
    @NonNull
    public final CircularProgressIndicator progress;

    @Nullable
    public final Guideline guidelineInnerStart;

    @Nullable
    public final Guideline guidelineInnerTop;

    @Nullable
    public final Guideline guidelineInnerEnd;

    /**
     * May be null: the card lookup is stored without a check.
     */
    @Nullable
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialTextView title;

    @Nullable
    public final MaterialCardView secondaryCard;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView footer;

    /**
     * Private, so instances come only from bind, after the required views have been checked.
     */
    private DashboardBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
        @Nullable Guideline guidelineStart, @Nullable Guideline guidelineTop, @Nullable Guideline guidelineEnd,
        @Nullable Guideline guidelineBottom, @NonNull CircularProgressIndicator progress,
        @Nullable Guideline guidelineInnerStart, @Nullable Guideline guidelineInnerTop,
        @Nullable Guideline guidelineInnerEnd, @Nullable MaterialCardView card,
        @NonNull ShapeableImageView image, @NonNull MaterialButton primaryButton,
        @NonNull MaterialTextView title, @Nullable MaterialCardView secondaryCard,
        @NonNull MaterialTextView subtitle, @NonNull MaterialButton secondaryButton,
        @NonNull MaterialTextView footer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.progress = progress;
        this.guidelineInnerStart = guidelineInnerStart;
        this.guidelineInnerTop = guidelineInnerTop;
        this.guidelineInnerEnd = guidelineInnerEnd;
        this.card = card;
        this.image = image;
        this.primaryButton = primaryButton;
        this.title = title;
        this.secondaryCard = secondaryCard;
        this.subtitle = subtitle;
        this.secondaryButton = secondaryButton;
        this.footer = footer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding2 bind(@NonNull View rootView) {
        // viewId is set before each required lookup. It therefore holds the id of the last
        // required view tried, and the exception at the end can name the one that was missing.
        int viewId = ResourceIds.dashboardActionButton;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton != null) {
            // Guidelines and cards are optional views and are not null-checked
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineStart);
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineTop);
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineEnd);
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineBottom);
            // The guideline lookups above pass their ids directly and leave viewId unchanged. Only
            // required lookups update it.
            viewId = ResourceIds.dashboardProgress;
            CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, viewId);
            // Each required view adds one level of nesting. A null at any level falls through
            // every enclosing if to the throw at the bottom.
            if (progress != null) {
                Guideline guidelineInnerStart = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineInnerStart);
                Guideline guidelineInnerTop = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineInnerTop);
                Guideline guidelineInnerEnd = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardGuidelineInnerEnd);
                MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardCard);
                viewId = ResourceIds.dashboardImage;
                ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (image != null) {
                    viewId = ResourceIds.dashboardPrimaryButton;
                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                    if (primaryButton != null) {
                        viewId = ResourceIds.dashboardTitle;
                        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (title != null) {
                            // The secondary card is looked up between two required views but never
                            // checked, so its absence does not stop the chain. viewId still holds
                            // dashboardTitle here.
                            MaterialCardView secondaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, ResourceIds.dashboardSecondaryCard);
                            viewId = ResourceIds.dashboardSubtitle;
                            MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (subtitle != null) {
                                viewId = ResourceIds.dashboardSecondaryButton;
                                MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                                if (secondaryButton != null) {
                                    viewId = ResourceIds.dashboardFooter;
                                    MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (footer != null) {
                                        // The root is cast to ConstraintLayout. A root of another
                                        // type throws ClassCastException here, not the
                                        // missing-view error, and only after every required view
                                        // was found.
                                        return new DashboardBinding2((ConstraintLayout) rootView, actionButton,
                                                guidelineStart, guidelineTop, guidelineEnd, guidelineBottom,
                                                progress, guidelineInnerStart, guidelineInnerTop,
                                                guidelineInnerEnd, card, image, primaryButton, title,
                                                secondaryCard, subtitle, secondaryButton, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns viewId into the
        // resource's full name. For example, if image and everything before it were found but
        // primaryButton was not, viewId is dashboardPrimaryButton and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the new root. attachToRoot is
        // false, so the view stays detached until the explicit add below.
        View root = inflater.inflate(LayoutIds.dialogLogout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null for the call
            // to succeed.
            parent.addView(root);
        }
        // Freshly inflated views go through the same required-view checks as callers of bind.
        return bind(root);
    }
}
