/*
 * Wraps a ConstraintLayout root and its statusText child for the empty-list block. bind is the
 * only factory here, so the view must already be inflated.
 */
package ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

/**
 * Binding for the included empty-list block: its root is the container that is shown when there
 * are no documents, and it holds the status text.
 */
public final class ImageTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout noDocContainer;

    @NonNull
    public final MaterialTextView statusText;

    private ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noDocContainer, @NonNull MaterialTextView statusText) {
        this.rootView = rootView;
        this.noDocContainer = noDocContainer;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id = ViewIds.statusText;
        // findChildViewById searches rootView's descendants for ViewIds.statusText. A null result
        // stops bind with a NullPointerException carrying that id's resource name.
        MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after statusText is found, so a root of another type fails with
        // ClassCastException. The same object fills both rootView and noDocContainer.
        ConstraintLayout noDocContainer = (ConstraintLayout) rootView;
        return new ImageTextBinding(noDocContainer, noDocContainer, statusText);
    }
}
