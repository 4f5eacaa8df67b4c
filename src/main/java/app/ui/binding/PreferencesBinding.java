/*
 * Gives typed access to a form with text inputs, a switch, a dropdown and a save button, rooted at
 * a CoordinatorLayout. inflate creates the tree under an optional parent, and bind looks up eleven
 * children by id in a fixed order, returning a binding only when all are present. On the first
 * absent view it stops and throws a NullPointerException carrying that view's resource name.
 * Nothing else is held besides the final references, so the binding stays valid as long as the
 * view tree does.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * This binding class provides direct access to views without using findViewById().
 */
public final class PreferencesBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to CoordinatorLayout, and is not
     * one of the looked-up children.
     */
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialTextView summaryText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final MaterialSwitch enableSwitch;

    @NonNull
    public final MaterialAutoCompleteTextView dropdown;

    /**
     * No edit text for the password is stored; its text is reached through this layout, for
     * example with getEditText().
     */
    @NonNull
    public final TextInputLayout passwordLayout;

    private PreferencesBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailLayout,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialButton saveButton,
            @NonNull MaterialTextView summaryText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialTextView hintText,
            @NonNull NestedScrollView scrollContainer,
            @NonNull MaterialSwitch enableSwitch,
            @NonNull MaterialAutoCompleteTextView dropdown,
            @NonNull TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.summaryText = summaryText;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.scrollContainer = scrollContainer;
        this.enableSwitch = enableSwitch;
        this.dropdown = dropdown;
        this.passwordLayout = passwordLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the manual
        // addView below attaches it when asked.
        View view = inflater.inflate(
            LayoutIds.preferences,
            parent, false);
        // Requires a non-null parent when true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PreferencesBinding bind(@NonNull View view) {
        // Looks up each required child view; the first one missing is reported.
        int id;
        // The label lets any failed lookup skip straight past the return to the throw below, with
        // id naming the view that was not found.
        missingId: {
            id = ViewIds.preferencesEmailInput;
            // ViewBindings.findChildViewById searches beneath the given root, and the typed local
            // forces a cast. A view with this id but a different class therefore fails with
            // ClassCastException rather than the missing-view message.
            TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.preferencesEmailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.preferencesTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.preferencesSaveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.preferencesSummaryText;
            MaterialTextView summaryText = ViewBindings.findChildViewById(view, id);
            if (summaryText == null) {
                break missingId;
            }

            // Container views such as this layout and the scroll container below are resolved like
            // leaf views. Children that sit inside them are still found, because the search starts
            // from the root and goes below it.
            id = ViewIds.preferencesContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.preferencesHintText;
            MaterialTextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.preferencesScrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(view, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ViewIds.preferencesEnableSwitch;
            MaterialSwitch enableSwitch = ViewBindings.findChildViewById(view, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = ViewIds.preferencesDropdown;
            MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(view, id);
            if (dropdown == null) {
                break missingId;
            }

            // Last lookup; if it fails, id is preferencesPasswordLayout and the message names that
            // resource, meaning all earlier views were present.
            id = ViewIds.preferencesPasswordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root cast assumes the layout's top
            // view is a CoordinatorLayout.
            return new PreferencesBinding((CoordinatorLayout) view, emailInput, emailLayout,
                    titleText, saveButton, summaryText, contentLayout, hintText, scrollContainer,
                    enableSwitch, dropdown, passwordLayout);
        }
        // getResourceName converts the numeric id to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
