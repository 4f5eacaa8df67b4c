/*
 * Finds the thirteen required child views of the settings layout and holds them in final fields
 * with the CoordinatorLayout root; inflate creates the layout and binds it in one call. bind
 * searches in a fixed order, skips every later search after the first miss and throws a
 * NullPointerException naming that id, so a returned binding has no null field. Each found view is
 * cast to its field's type, so a type change in the layout surfaces as a ClassCastException from
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the settings layout.
 *
 * <p>{@link #bind(View)} throws if any required view is missing.
 */
public final class SettingsBinding2 {
    /**
     * Private; exposed only through getRoot and cast from the view bind received.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field is assigned once by the private constructor after bind found every view,
     * so reading them never needs a null check.
     */
    @NonNull
    public final TextInputEditText input;

    /**
     * inputLayout and dropdownLayout share the TextInputLayout type; only their ids tell them
     * apart, so swapped ids in the layout would bind them to each other's fields without error.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView summaryText;

    @NonNull
    public final MaterialSwitch toggle;

    @NonNull
    public final MaterialAutoCompleteTextView dropdown;

    @NonNull
    public final TextInputLayout dropdownLayout;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private SettingsBinding2(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final TextInputEditText input,
        @NonNull final TextInputLayout inputLayout,
        @NonNull final MaterialButton saveButton,
        @NonNull final MaterialTextView titleText,
        @NonNull final RecyclerView list,
        @NonNull final NestedScrollView scrollView,
        @NonNull final MaterialCheckBox checkBox,
        @NonNull final MaterialTextView hintText,
        @NonNull final ConstraintLayout container,
        @NonNull final MaterialTextView summaryText,
        @NonNull final MaterialSwitch toggle,
        @NonNull final MaterialAutoCompleteTextView dropdown,
        @NonNull final TextInputLayout dropdownLayout
    ) {
        this.rootView = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.list = list;
        this.scrollView = scrollView;
        this.checkBox = checkBox;
        this.hintText = hintText;
        this.container = container;
        this.summaryText = summaryText;
        this.toggle = toggle;
        this.dropdown = dropdown;
        this.dropdownLayout = dropdownLayout;
    }

    /**
     * Returns the root held since bind, the view under which every field's view was found.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding2 inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflates with attach false so that parent only supplies layout params; attaching is left
        // to the explicit addView.
        final View root = inflater.inflate(LayoutIds.settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // Binding happens after attaching, so a failing bind leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static SettingsBinding2 bind(@NonNull final View root) {
        // 0 means nothing missing yet; it relies on every settings ResourceIds value being
        // nonzero.
        int missingId = 0;
        final TextInputEditText input;
        // findChildViewById yields null when no view with the id is found below root, which is
        // what the null check catches.
        input = (TextInputEditText) ViewBindings.findChildViewById(root, ResourceIds.settingsInput);
        if (input == null) {
            missingId = ResourceIds.settingsInput;
        }
        TextInputLayout inputLayout = null;

        // Gates like this one make missingId hold the first absent view in order. For example, if
        // list is missing, scrollView and the seven views after it are skipped and the message
        // names settingsList.
        if (input != null) {
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, ResourceIds.settingsInputLayout);
            if (inputLayout == null) {
                missingId = ResourceIds.settingsInputLayout;
            }
        }
        MaterialButton saveButton = null;

        if (inputLayout != null) {
            saveButton = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.settingsSaveButton);
            if (saveButton == null) {
                missingId = ResourceIds.settingsSaveButton;
            }
        }
        MaterialTextView titleText = null;

        if (saveButton != null) {
            titleText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.settingsTitleText);
            if (titleText == null) {
                missingId = ResourceIds.settingsTitleText;
            }
        }
        RecyclerView list = null;

        if (titleText != null) {
            list = (RecyclerView) ViewBindings.findChildViewById(root, ResourceIds.settingsList);
            if (list == null) {
                missingId = ResourceIds.settingsList;
            }
        }
        NestedScrollView scrollView = null;

        if (list != null) {
            scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, ResourceIds.settingsScrollView);
            if (scrollView == null) {
                missingId = ResourceIds.settingsScrollView;
            }
        }
        MaterialCheckBox checkBox = null;

        if (scrollView != null) {
            checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, ResourceIds.settingsCheckBox);
            if (checkBox == null) {
                missingId = ResourceIds.settingsCheckBox;
            }
        }
        MaterialTextView hintText = null;

        if (checkBox != null) {
            hintText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.settingsHintText);
            if (hintText == null) {
                missingId = ResourceIds.settingsHintText;
            }
        }
        ConstraintLayout container = null;

        if (hintText != null) {
            container = (ConstraintLayout) ViewBindings.findChildViewById(root, ResourceIds.settingsContainer);
            if (container == null) {
                missingId = ResourceIds.settingsContainer;
            }
        }
        MaterialTextView summaryText = null;

        if (container != null) {
            summaryText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.settingsSummaryText);
            if (summaryText == null) {
                missingId = ResourceIds.settingsSummaryText;
            }
        }
        MaterialSwitch toggle = null;

        if (summaryText != null) {
            toggle = (MaterialSwitch) ViewBindings.findChildViewById(root, ResourceIds.settingsToggle);
            if (toggle == null) {
                missingId = ResourceIds.settingsToggle;
            }
        }
        MaterialAutoCompleteTextView dropdown = null;

        if (toggle != null) {
            // dropdown is searched before dropdownLayout, so when both are absent the message
            // names settingsDropdown.
            dropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(root, ResourceIds.settingsDropdown);
            if (dropdown == null) {
                missingId = ResourceIds.settingsDropdown;
            }
        }
        TextInputLayout dropdownLayout = null;

        if (dropdown != null) {
            dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(root, ResourceIds.settingsDropdownLayout);
            if (dropdownLayout == null) {
                missingId = ResourceIds.settingsDropdownLayout;
            }
        }

        // One final check suffices because missingId changes at most once along the gated chain.
        if (missingId != 0) {
            // getResourceName turns the numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        // The root cast throws ClassCastException if the layout's top view is not a
        // CoordinatorLayout.
        return new SettingsBinding2(
            (CoordinatorLayout) root,
            input,
            inputLayout,
            saveButton,
            titleText,
            list,
            scrollView,
            checkBox,
            hintText,
            container,
            summaryText,
            toggle,
            dropdown,
            dropdownLayout
        );
    }
}
