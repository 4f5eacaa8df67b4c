/*
 * Finds the seven required child views of the login form once and keeps them in final fields.
 * inflate and inflateWithParent inflate LayoutIds.loginForm and pass the root to bind, which can
 * also take a root inflated elsewhere. bind looks the views up in a fixed order, stops at the
 * first missing one and throws a NullPointerException naming its id, so a returned binding never
 * holds a null view. The root must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the login form layout.
 *
 * <p>{@link #bind(View)} throws if any required view is missing.
 */
public final class LoginFormBinding2 {
    /**
     * Private and returned only through getRoot; every other field's view was found below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only by the private constructor, after bind has found all seven views.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialTextView errorText;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private LoginFormBinding2(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextInputEditText inputField,
        @NonNull final MaterialTextView labelText,
        @NonNull final MaterialButton submitButton,
        @NonNull final MaterialTextView hintText,
        @NonNull final MaterialButton cancelButton,
        @NonNull final MaterialTextView errorText,
        @NonNull final TextInputLayout inputLayout
    ) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.labelText = labelText;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding2 inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding2 inflateWithParent(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflating with attach false and then calling addView keeps attachment under this
        // method's control while still letting parent shape the root's layout params.
        final View root = inflater.inflate(LayoutIds.loginForm, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding2 bind(@NonNull final View root) {
        // 0 stands for nothing missing, relying on every login ResourceIds value being nonzero.
        int missingId = 0;
        final TextInputEditText inputField;
        inputField = (TextInputEditText) ViewBindings.findChildViewById(root, ResourceIds.loginInputField);
        if (inputField == null) {
            missingId = ResourceIds.loginInputField;
        }
        MaterialTextView labelText = null;

        // Each lookup runs only when the previous view was found; for example, if submitButton is
        // absent, hintText, cancelButton, errorText and inputLayout are never searched and the
        // message names loginSubmitButton.
        if (inputField != null) {
            labelText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.loginLabelText);
            if (labelText == null) {
                missingId = ResourceIds.loginLabelText;
            }
        }
        MaterialButton submitButton = null;

        if (labelText != null) {
            submitButton = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.loginSubmitButton);
            if (submitButton == null) {
                missingId = ResourceIds.loginSubmitButton;
            }
        }
        MaterialTextView hintText = null;

        if (submitButton != null) {
            hintText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.loginHintText);
            if (hintText == null) {
                missingId = ResourceIds.loginHintText;
            }
        }
        MaterialButton cancelButton = null;

        if (hintText != null) {
            cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.loginCancelButton);
            if (cancelButton == null) {
                missingId = ResourceIds.loginCancelButton;
            }
        }
        MaterialTextView errorText = null;

        if (cancelButton != null) {
            errorText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.loginErrorText);
            if (errorText == null) {
                missingId = ResourceIds.loginErrorText;
            }
        }
        TextInputLayout inputLayout = null;

        if (errorText != null) {
            // inputLayout comes after inputField in this order, so if both are missing the error
            // reports loginInputField.
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, ResourceIds.loginInputLayout);
            if (inputLayout == null) {
                missingId = ResourceIds.loginInputLayout;
            }
        }

        if (missingId != 0) {
            // getResourceName converts the numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new LoginFormBinding2(
            (ConstraintLayout) root,
            inputField,
            labelText,
            submitButton,
            hintText,
            cancelButton,
            errorText,
            inputLayout
        );
    }
}
