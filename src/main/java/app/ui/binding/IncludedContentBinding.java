/*
 * Wraps the included block's root. bind looks up a single text view under it by ViewIds.statusText
 * and reuses the root itself as the container field, so rootView and noNetworkContainer are the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

/**
 * Binding for the included no-network block: its root is the container that is shown or hidden,
 * and it holds the message text.
 */
public final class IncludedContentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout noNetworkContainer;

    @NonNull
    public final MaterialTextView noNetworkText;

    private IncludedContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noNetworkContainer, @NonNull MaterialTextView noNetworkText) {
        this.rootView = rootView;
        this.noNetworkContainer = noNetworkContainer;
        this.noNetworkText = noNetworkText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedContentBinding bind(@NonNull View rootView) {
        int id = ViewIds.statusText;
        // The lookup searches below rootView; if nothing has that id, the id's resource name goes
        // into the exception message.
        MaterialTextView noNetworkText = ViewBindings.findChildViewById(rootView, id);
        if (noNetworkText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the text lookup, so a missing text is reported before a root of the
        // wrong type throws ClassCastException.
        ConstraintLayout noNetworkContainer = (ConstraintLayout) rootView;
        return new IncludedContentBinding(noNetworkContainer, noNetworkContainer, noNetworkText);
    }
}
