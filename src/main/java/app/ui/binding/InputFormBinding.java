/*
 * Binds the input form layout, whose root is a NestedScrollView, to typed references for a text
 * input, its layout, three text views and a submit button. bind resolves the six children in a
 * fixed order, each lookup nested inside the previous null check, and throws naming the first
 * missing id. inflate inflates unattached, optionally adds the root to the parent, then delegates
 * to bind. getRoot and scrollView expose the same scroll view instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class InputFormBinding {
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final MaterialTextView captionView;
    public final MaterialButton submitButton;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    /**
     * root and scrollView always hold the same object, since bind passes the cast view twice.
     */
    private final NestedScrollView root;
    public final NestedScrollView scrollView;

    /**
     * Parameter order differs from field declaration order; bind is the caller and passes
     * arguments in exactly this order.
     */
    private InputFormBinding(NestedScrollView root, TextInputLayout inputLayout, TextInputEditText input, MaterialTextView titleView, MaterialTextView subtitleView, MaterialTextView captionView, MaterialButton submitButton, NestedScrollView scrollView) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.input = input;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
    }

    public static InputFormBinding bind(View view) {
        // Lookups run as inputLayout, input, titleView, subtitleView, captionView, submitButton;
        // if several are missing only the earliest is reported, e.g. with titleView and
        // captionView both absent the message names titleView.
        int id = ViewIds.inputLayout;
        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
        if (inputLayout != null) {
            id = ViewIds.input;
            TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = ViewIds.titleView;
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = ViewIds.subtitleView;
                    MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        id = ViewIds.captionView;
                        MaterialTextView captionView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (captionView != null) {
                            id = ViewIds.submitButton;
                            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                            if (submitButton != null) {
                                // The root cast happens only after all six children are found, so
                                // a layout lacking a child fails with the named
                                // NullPointerException before any ClassCastException on the root
                                // type.
                                NestedScrollView nestedScrollView = (NestedScrollView) view;
                                return new InputFormBinding(nestedScrollView, inputLayout, input, titleView, subtitleView, captionView, submitButton, nestedScrollView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the message; it throws
        // a resources exception instead if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InputFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than viewGroup, which
        // bind needs; viewGroup must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(LayoutIds.input_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRoot() {
        return this.root;
    }
}
