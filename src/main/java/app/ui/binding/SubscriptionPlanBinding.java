/*
 * Gives typed access to a layout with two plan price views, several buttons, a toggle group, two
 * flexbox rows, a scroll container and a progress indicator, all below a ConstraintLayout root.
 * inflate creates the tree, and bind resolves nineteen children by id in a fixed order, returning
 * the binding only when every one is present. The first absent view stops the search and triggers
 * a NullPointerException naming that view's resource. The class keeps no state besides these final
 * references, so all changes happen directly on the returned views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.view.SubscriptionPlanPriceView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * This binding class provides direct access to views without using findViewById().
 */
public final class SubscriptionPlanBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; it is not looked up by id and does not
     * appear among the other fields.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Same custom price view type as secondaryPriceView; the two are distinguished only by id.
     */
    @NonNull
    public final SubscriptionPlanPriceView priceView;

    /**
     * Typed as plain Button, as are secondaryButton and cancelButton, while continueButton and
     * footerButton are MaterialButton. The cast in bind checks each one against the class declared
     * here.
     */
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final SubscriptionPlanPriceView secondaryPriceView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FlexboxLayout featuresLayout;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final FlexboxLayout badgesLayout;

    @NonNull
    public final ScrollView scrollContainer;

    /**
     * A ConstraintLayout Group, a helper that applies visibility and elevation to the views it
     * references; it is still a View and is found by id like the rest.
     */
    @NonNull
    public final Group group;

    /**
     * Holds toggle buttons as children; their checked state is read and changed through this
     * group.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialDivider divider;

    /**
     * A Guideline is an invisible positioning helper inside the ConstraintLayout, yet bind
     * requires it to be present just like the visible views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final MaterialButton footerButton;

    private SubscriptionPlanBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView titleText,
            @NonNull SubscriptionPlanPriceView priceView,
            @NonNull Button primaryButton,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull SubscriptionPlanPriceView secondaryPriceView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FlexboxLayout featuresLayout,
            @NonNull MaterialTextView subtitleText,
            @NonNull FlexboxLayout badgesLayout,
            @NonNull ScrollView scrollContainer,
            @NonNull Group group,
            @NonNull MaterialButtonToggleGroup toggleGroup,
            @NonNull Button secondaryButton,
            @NonNull MaterialButton continueButton,
            @NonNull Button cancelButton,
            @NonNull MaterialToolbar toolbar,
            @NonNull MaterialDivider divider,
            @NonNull Guideline guideline,
            @NonNull MaterialButton footerButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceView = priceView;
        this.primaryButton = primaryButton;
        this.progressIndicator = progressIndicator;
        this.secondaryPriceView = secondaryPriceView;
        this.contentLayout = contentLayout;
        this.featuresLayout = featuresLayout;
        this.subtitleText = subtitleText;
        this.badgesLayout = badgesLayout;
        this.scrollContainer = scrollContainer;
        this.group = group;
        this.toggleGroup = toggleGroup;
        this.secondaryButton = secondaryButton;
        this.continueButton = continueButton;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.divider = divider;
        this.guideline = guideline;
        this.footerButton = footerButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionPlanBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the branch below, which
        // needs a non-null parent.
        View view = inflater.inflate(
            LayoutIds.subscriptionPlan,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }return bind(view);
    }

    @NonNull
    public static SubscriptionPlanBinding bind(@NonNull View view) {
        // Looks up each required child view; the first one missing is reported.
        int id;
        // Lookups run in declaration order and id is updated before each, so the throw reports the
        // first view that failed. For example, a layout missing both the toolbar and the divider
        // reports only the toolbar.
        missingId: {
            id = ViewIds.planTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.planPriceView;
            // The generic lookup casts to the declared local type, so a view under this id of
            // another class fails with ClassCastException rather than through the missing-view
            // path.
            SubscriptionPlanPriceView priceView = ViewBindings.findChildViewById(view, id);
            if (priceView == null) {
                break missingId;
            }
            id = ViewIds.planPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = ViewIds.planProgressIndicator;
            // A view whose visibility is GONE stays in the tree, so this lookup succeeds even when
            // the indicator is hidden.
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = ViewIds.planSecondaryPriceView;
            SubscriptionPlanPriceView secondaryPriceView = ViewBindings.findChildViewById(view, id);
            if (secondaryPriceView == null) {
                break missingId;
            }
            id = ViewIds.planContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.planFeaturesLayout;
            FlexboxLayout featuresLayout = ViewBindings.findChildViewById(view, id);
            if (featuresLayout == null) {
                break missingId;
            }
            id = ViewIds.planSubtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ViewIds.planBadgesLayout;
            FlexboxLayout badgesLayout = ViewBindings.findChildViewById(view, id);
            if (badgesLayout == null) {
                break missingId;
            }
            id = ViewIds.planScrollContainer;
            // The scroll container is resolved from the root like any other child; views inside it
            // are still found, because the search is not limited to direct children.
            ScrollView scrollContainer = ViewBindings.findChildViewById(view, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = ViewIds.planGroup;
            // Finding the group by id does not check which views it references.
            Group group = ViewBindings.findChildViewById(view, id);
            if (group == null) {
                break missingId;
            }
            id = ViewIds.planToggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(view, id);
            if (toggleGroup == null) {
                break missingId;
            }
            id = ViewIds.planSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = ViewIds.planContinueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(view, id);
            if (continueButton == null) {
                break missingId;
            }
            id = ViewIds.planCancelButton;
            Button cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = ViewIds.planToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ViewIds.planDivider;
            MaterialDivider divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }
            id = ViewIds.planGuideline;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline == null) {
                break missingId;
            }
            id = ViewIds.planFooterButton;
            MaterialButton footerButton = ViewBindings.findChildViewById(view, id);
            if (footerButton == null) {
                break missingId;
            }
            // Reached only after all nineteen lookups succeed; the root cast assumes the layout's
            // top view is a ConstraintLayout.
            return new SubscriptionPlanBinding((ConstraintLayout) view,
                titleText, priceView, primaryButton, progressIndicator, secondaryPriceView, contentLayout, featuresLayout, subtitleText, badgesLayout, scrollContainer, group, toggleGroup, secondaryButton, continueButton, cancelButton, toolbar, divider, guideline, footerButton);
        }
        // id still holds the failed lookup's id, for example planFooterButton if every view but
        // the last was found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
